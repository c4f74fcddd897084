/*
 * Loads the user's watch history from the server page by page, reports a watched lesson to the
 * server, and marks history entries so that only the first entry of each calendar date shows its
 * time. It also keeps playback progress on the device as one JSON document in shared preferences
 * under "TS_PLAY_HISTORY", grouped by course and then by lesson. recordPlayHistory writes that
 * document, and getHistorySeekPos and getLastPlayVideoListId read it back, all through the same
 * Gson instance. Network calls run on the io scheduler, deliver results on the main thread, and
 * add their disposables to the base class's mDisposable.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSRecordBean;
import com.zennedor.liuxue.feature.vedio.bean.TSRecordHistoryBean;
import com.zennedor.liuxue.feature.vedio.bean.TSRecordLessonHistoryBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSHistoryCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 描述:我的历史记录数据获取
 */
public class TSMyHistoryPresenter extends BasePresenter<OnTSHistoryCallback> {
    /**
     * Shared by every read and write of the local history, so the JSON that saveInSp writes has
     * the same shape that fromJson parses back.
     */
    private Gson mGson = new Gson();

    public TSMyHistoryPresenter(Context mContext, OnTSHistoryCallback mInterface) {
        super(mContext, mInterface);
    }

    /**
     * Requests one page of watch history with a fixed page size of 10, authorized by the stored
     * token. On a server error code or a network error the collect-list failure callback fires.
     */
    public void getTSHistoryList(int page, final XRecyclerView recyclerView) {
        // The token comes from shared preferences under "TOKEN_TAG", read through the application
        // context rather than the presenter's context.
        Network.getTsApi().getTSHistoryList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSListBean>(mContext) {
                    @Override
                    public void onNext(TSListBean tsListBean) {
                        super.onNext(tsListBean);
                        // An error code of 0 means success, and any other code goes to the fail
                        // callback. The stream still completes normally in that case, so
                        // onComplete stops the list indicators.
                        if (tsListBean.getError() == 0) {
                            if (getInterface() != null) {
                                getInterface().onTSCollectListCallbackSucess(tsListBean);
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onTSCollectListCallbackFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // In Rx, onError ends the stream without calling onComplete, so the
                        // refresh and load-more indicators must also be stopped here or they keep
                        // spinning.
                        if (null != recyclerView) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                        if (getInterface() != null) {
                            getInterface().onTSCollectListCallbackFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != recyclerView) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is tracked in the base class's mDisposable together
                        // with the presenter's other requests.
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * 添加历史记录
     *
     * @param listId
     */
    public void addWatchHistory(int listId) {
        // Sends the lesson id with the device's default time zone ID, for example "Asia/Shanghai".
        // Only the base observer handles the result, and no callback fires on success or failure.
        Network.getTsApi().getTSAddHistory(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), listId, TimeZone.getDefault().getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * 取日期相同的隐藏
     *
     * @param parseList
     * @return
     */
    public static List<TSListBean.DataListBean> parseDataList(List<TSListBean.DataListBean> parseList) {
        // Returns null for a null or empty list, and also when the first entry has no time, so
        // callers must handle null. The first entry is marked as shown before that check, so the
        // list is already changed when null is returned.
        if (parseList == null || parseList.size() == 0) {
            return null;
        }
        String odd_time = parseList.get(0).getViewTimeByTimezone();
        parseList.get(0).setShowTime(true);
        if (TextUtils.isEmpty(odd_time)) {
            return null;
        }
        // The first 10 characters are taken as the calendar date, as in "2020-05-01 13:45" giving
        // "2020-05-01". The first entry's time string therefore needs at least 10 characters, or
        // substring throws.
        String oddDate = odd_time.substring(0, 10);
        // Each later entry is hidden while its date equals the running date, and shown when the
        // date changes, which then becomes the new running date. For example, dates 05-01, 05-01,
        // 05-02, 05-02 give shown, hidden, shown, hidden. An entry whose time is missing or
        // shorter than 10 characters is hidden and leaves the running date unchanged.
        for (int i = 1; i < parseList.size(); i++) {
            String timeTemp = parseList.get(i).getViewTimeByTimezone();
            if (timeTemp == null || timeTemp.length() < 10) {
                parseList.get(i).setShowTime(false);
                continue;
            }
            String dateTemp = timeTemp.substring(0, 10);
            if (oddDate.equals(dateTemp)) {
                parseList.get(i).setShowTime(false);
            } else {
                parseList.get(i).setShowTime(true);
                oddDate = dateTemp;
            }
        }
        // Returns the same list instance that was passed in, with its flags set in place.
        return parseList;
    }

    /**
     * 观看记录数据本地化
     *
     * @param classId
     * @param listId
     */
    public void recordPlayHistory(int classId, int listId, int seekPos) {
        // Reads the whole stored document, updates only the entry for this course and lesson, and
        // writes the whole document back. When nothing is stored yet, a new document holding just
        // this course and lesson is saved instead.
        String json = MySPUtils.getInstance().getString(mContext, "TS_PLAY_HISTORY");
        if (TextUtils.isEmpty(json)) {
            addFirstPlayHistory(classId, listId, seekPos);
            return;
        }
        // The stored document is assumed to have a non-null course list, which both the lookup and
        // the add below use directly.
        TSRecordBean tsRecordBean = mGson.fromJson(json, TSRecordBean.class);
        //先去找课程的记录在不在
        TSRecordHistoryBean classBean = getClassHistory(classId, tsRecordBean);
        //不存在
        if (classBean == null) {
            TSRecordHistoryBean classBean2 = addHistoryToRecordBean(classId, listId, seekPos);
            tsRecordBean.getClassRecordBeanList().add(classBean2);
        } else {
            TSRecordLessonHistoryBean lessonBean = getLessonHistory(listId, classBean);
            if (lessonBean == null) {
                TSRecordLessonHistoryBean lessonBean2 = addLessonToRecordHistoryBean(listId, seekPos);
                classBean.getLessonHistoryBeanList().add(lessonBean2);
            } else {
                // For a lesson that already exists, the found entry is removed and a fresh one
                // with the new position is appended. The most recently played lesson therefore
                // always sits last in the course's lesson list.
                TSRecordLessonHistoryBean lessonBeanNew = new TSRecordLessonHistoryBean();
                lessonBeanNew.setSeekPos(String.valueOf(seekPos));
                lessonBeanNew.setListid(String.valueOf(listId));
                classBean.getLessonHistoryBeanList().remove(lessonBean);
                classBean.getLessonHistoryBeanList().add(lessonBeanNew);
            }
            // The course entry is rebuilt with lastListId set to this lesson and moved to the end
            // of the course list, keeping its lesson list. getLastPlayVideoListId reads that
            // lastListId.
            TSRecordHistoryBean classBeanNew = new TSRecordHistoryBean();
            classBeanNew.setClassId(String.valueOf(classId));
            classBeanNew.setLastListId(String.valueOf(listId));
            classBeanNew.setLessonHistoryBeanList(classBean.getLessonHistoryBeanList());
            tsRecordBean.getClassRecordBeanList().remove(classBean);
            tsRecordBean.getClassRecordBeanList().add(classBeanNew);
        }
        // Runs on every path except the first-save path, which saves inside addFirstPlayHistory.
        saveInSp(tsRecordBean);
    }

    /**
     * Used only when nothing is stored yet. A fresh TSRecordBean may return a null course list, so
     * a new list is created and set on it.
     */
    private void addFirstPlayHistory(int classId, int listId, int seekPos) {
        TSRecordBean recordBean = new TSRecordBean();
        List<TSRecordHistoryBean> tsRecords = recordBean.getClassRecordBeanList();
        if (tsRecords == null) {
            tsRecords = new ArrayList<>();
        }
        TSRecordHistoryBean historyBean = addHistoryToRecordBean(classId, listId, seekPos);
        tsRecords.add(historyBean);
        recordBean.setClassRecordBeanList(tsRecords);
        saveInSp(recordBean);
    }

    /**
     * IDs are stored as strings, so a course matches when its stored ID equals the decimal form of
     * classId, for example 42 and "42". The first match is returned, or null when none matches.
     */
    private TSRecordHistoryBean getClassHistory(int classId, TSRecordBean tsRecordBean) {
        List<TSRecordHistoryBean> classes = tsRecordBean.getClassRecordBeanList();
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).getClassId().equals(String.valueOf(classId))) {
                return classes.get(i);
            }
        }
        return null;
    }

    /**
     * Builds a course entry whose last lesson and only lesson entry are both listId. A null lesson
     * list on the new bean is replaced with a new list.
     */
    private TSRecordHistoryBean addHistoryToRecordBean(int classId, int listId, int seekPos) {
        TSRecordHistoryBean classBean = new TSRecordHistoryBean();
        classBean.setClassId(String.valueOf(classId));
        classBean.setLastListId(String.valueOf(listId));
        List<TSRecordLessonHistoryBean> lessons = classBean.getLessonHistoryBeanList();
        if (lessons == null) {
            lessons = new ArrayList<>();
        }
        TSRecordLessonHistoryBean lessonHistoryBean = addLessonToRecordHistoryBean(listId, seekPos);
        lessons.add(lessonHistoryBean);
        classBean.setLessonHistoryBeanList(lessons);
        return classBean;
    }

    /**
     * Matches the lesson the same way as getClassHistory, by comparing strings. It returns the
     * first match or null.
     */
    private TSRecordLessonHistoryBean getLessonHistory(int listId, TSRecordHistoryBean classBean) {
        List<TSRecordLessonHistoryBean> lessons = classBean.getLessonHistoryBeanList();
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getListId().equals(String.valueOf(listId))) {
                return lessons.get(i);
            }
        }
        return null;
    }

    /**
     * The position is stored as a string and turned back into an int by getHistorySeekPos.
     */
    private TSRecordLessonHistoryBean addLessonToRecordHistoryBean(int listId, int seekPos) {
        TSRecordLessonHistoryBean lessonHistoryBean = new TSRecordLessonHistoryBean();
        lessonHistoryBean.setListid(String.valueOf(listId));
        lessonHistoryBean.setSeekPos(String.valueOf(seekPos));
        return lessonHistoryBean;
    }

    /**
     * Replaces the whole stored value under "TS_PLAY_HISTORY" and logs the saved JSON.
     */
    private void saveInSp(TSRecordBean tsRecordBean) {
        if (mGson != null) {
            String json = mGson.toJson(tsRecordBean);
            LogUtils.Companion.d("视频---保存的json---》" + json);
            MySPUtils.getInstance().putString(mContext, "TS_PLAY_HISTORY", json);
        }
    }

    /**
     * 获取位置
     *
     * @param classId
     * @param listId
     * @return
     */
    public int getHistorySeekPos(int classId, int listId) {
        // Returns 0, meaning start from the beginning, when nothing is stored or when the course
        // or lesson is not found. Otherwise it returns the stored position, for example "3500"
        // gives 3500.
        int time = 0;
        String json = MySPUtils.getInstance().getString(mContext, "TS_PLAY_HISTORY");
        if (!TextUtils.isEmpty(json)) {
            TSRecordBean tsRecordBean = mGson.fromJson(json, TSRecordBean.class);
            TSRecordHistoryBean classBean = getClassHistory(classId, tsRecordBean);
            if (classBean != null) {
                TSRecordLessonHistoryBean historyBean = getLessonHistory(listId, classBean);
                if (historyBean != null) {
                    time = Integer.parseInt(historyBean.getSeekPos());
                }
            }
        }
        return time;
    }

    /**
     * 取最后一节课程listId
     *
     * @param classId
     * @return
     */
    public int getLastPlayVideoListId(int classId) {
        // Returns -1 when nothing is stored or the course has no entry, so callers can tell that
        // case apart from a real lesson id.
        int listId = -1;
        String json = MySPUtils.getInstance().getString(mContext, "TS_PLAY_HISTORY");
        if (!TextUtils.isEmpty(json)) {
            TSRecordBean tsRecordBean = mGson.fromJson(json, TSRecordBean.class);
            TSRecordHistoryBean classBean = getClassHistory(classId, tsRecordBean);
            if (classBean != null) {
                listId = Integer.parseInt(classBean.getLastListId());
            }
        }
        return listId;
    }

}
