/*
 * Loads five housekeeper service lists from Network.getHkApi(), each with the token read from
 * MySPUtils under "TOKEN_TAG", and reports the result to the OnMyServiceListCallback. Every
 * request runs on the IO scheduler, delivers on the main thread, and adds its Disposable to the
 * shared mDisposable. Four of the lists take a page and a page size of 10 and pass the response
 * through unchanged. getHKReserveList instead rebuilds its rows before reporting them. It groups
 * rows by serviceId (getSameList), folds each group into one row (doMere), then orders the rows by
 * id in descending string order (MereMyServiceListBean). The XRecyclerView's refresh and load-more
 * states end in onComplete after a normal end, or in onListFailed after an error.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Presenter bound to OnMyServiceListCallback. Every callback call is guarded by getInterface() !=
 * null, so a response that arrives after the listener is gone is dropped.
 */
public class HKServiceListPresenter extends BasePresenter<OnMyServiceListCallback> {
    public HKServiceListPresenter(Context context, OnMyServiceListCallback listener) {
        super(context, listener);
    }

    /**
     * Requests one page of 10 rows. xRecyclerView may be null; the list states are then skipped
     * and only the callback is told.
     */
    public void getRequireCancelList(int page, XRecyclerView xRecyclerView) {
        Network.getHkApi().getRequireCancelList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        // Success needs both error == 0 and a non-empty getDataList(). An error
                        // code of 0 with a null or empty list, and any non-zero code, both end in
                        // onGetMyServiceListfail, so the screen cannot tell "no rows" from a
                        // server error.
                        if(myServiceListBean.getError()==0){
                            if (myServiceListBean.getDataList() != null && myServiceListBean.getDataList().size() != 0) {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListfail();
                                }
                            }
                        }else {
                            if (getInterface() != null) {
                                getInterface().onGetMyServiceListfail();
                            }
                        }

                    }

                    // RxJava never calls onComplete after onError, so this is the only place the
                    // list states can be ended on failure; onListFailed ends them and reports the
                    // failure.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        onListFailed(xRecyclerView);
                    }

                    // Runs only after a normal end of the stream, after onNext has already
                    // reported, so the indicators stop once the callback has the data.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //相应上拉下拉的监听
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    // Keeps the subscription in the inherited mDisposable alongside every other
                    // request this presenter starts.
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });

    }

    /**
     * Same flow and page size as getRequireCancelList, against getResercedServiceList.
     */
    public void getResercedServiceList(int page, XRecyclerView xRecyclerView) {
        Network.getHkApi().getResercedServiceList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        if(myServiceListBean.getError()==0){
                            if (myServiceListBean.getDataList() != null && myServiceListBean.getDataList().size() != 0) {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListfail();
                                }
                            }
                        }else {
                            if (getInterface() != null) {
                                getInterface().onGetMyServiceListfail();
                            }
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        onListFailed(xRecyclerView);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //相应上拉下拉的监听
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Same flow and page size as getRequireCancelList, against getCanceledServiceList.
     */
    public void getCanceledServiceList(int page, XRecyclerView xRecyclerView) {
        Network.getHkApi().getCanceledServiceList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        if(myServiceListBean.getError()==0){
                            if (myServiceListBean.getDataList() != null && myServiceListBean.getDataList().size() != 0) {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListfail();
                                }
                            }
                        }else {
                            if (getInterface() != null) {
                                getInterface().onGetMyServiceListfail();
                            }
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        onListFailed(xRecyclerView);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //相应上拉下拉的监听
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Same flow and page size as getRequireCancelList, against getFinishedServiceList.
     */
    public void getFinishedServiceList(int page, XRecyclerView xRecyclerView) {
        Network.getHkApi().getFinishedServiceList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        if(myServiceListBean.getError()==0){
                            if (myServiceListBean.getDataList() != null && myServiceListBean.getDataList().size() != 0) {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListfail();
                                }
                            }
                        }else {
                            if (getInterface() != null) {
                                getInterface().onGetMyServiceListfail();
                            }
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        onListFailed(xRecyclerView);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //相应上拉下拉的监听
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }


    /**
     * Unlike the other lists, it sends no page size and reads getData() rather than getDataList(),
     * so it has its own checks below.
     */
    public void getHKReserveList(int page, XRecyclerView xRecyclerView) {
        Network.getHkApi().getHKReserveList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        // A non-zero error code calls neither callback here; only onComplete then
                        // ends the list states.
                        if (myServiceListBean.getError() == 0) {
                            if (myServiceListBean.getData() != null && myServiceListBean.getData().size() != 0) {
                                // The merge rewrites and returns the same response object, so the
                                // callback receives the original bean with its data replaced.
                                MyServiceListBean myServiceListBeanMere = MereMyServiceListBean(myServiceListBean);
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListSuccess(myServiceListBeanMere);
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().onGetMyServiceListfail();
                                }
                            }
                        }

                    }


                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        onListFailed(xRecyclerView);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //相应上拉下拉的监听
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Empties the response's own data list pass by pass. Each pass takes every row that shares the
     * first remaining row's serviceId and merges them into one bean. The merged beans are then
     * ordered through a TreeMap keyed by String.valueOf(getId()) and reversed. Example: ids 9, 10
     * and 2 become keys "10", "2", "9" in ascending order, which reverse to 9, 2, 10. Two merged
     * beans with the same id share one key, so the later one replaces the earlier.
     */
    private MyServiceListBean MereMyServiceListBean(MyServiceListBean myServiceListBean) {
        LogUtils.Companion.d("MereMyServiceListBean--->");
        List<MySelectedServiceBean> data = myServiceListBean.getData();
        //合并后的数据,临时用来排序用的
        List<MySelectedServiceBean> mDatas2 = new ArrayList<>();
        //合并后的临时结果
        MySelectedServiceBean tempMySelectedServiceBean;
        // The loop ends because getSameList always includes data.get(0), and removeAll drops at
        // least that row on each pass. The rows left keep their order, so the next group starts at
        // the next unmerged serviceId.
        for (; data.size() != 0; ) {
            //分开相同的
            List<MySelectedServiceBean> sameList = getSameList(data);
            //合并
            tempMySelectedServiceBean = doMere(sameList);
            //放到集合中
            mDatas2.add(tempMySelectedServiceBean);
            //删除合并开过的
            data.removeAll(sameList);
        }
        //排序
        TreeMap<String, MySelectedServiceBean> treeMap = new TreeMap<>();

        // String keys order the rows lexically, not numerically.
        for (int i = 0; i < mDatas2.size(); i++) {
            treeMap.put(String.valueOf(mDatas2.get(i).getId()), mDatas2.get(i));
        }
        // The list is reused as the output, filled in ascending key order from the map.
        mDatas2.clear();

        Set<Map.Entry<String, MySelectedServiceBean>> entries = treeMap.entrySet();
        for (Map.Entry<String, MySelectedServiceBean> entry : entries) {
            MySelectedServiceBean value = entry.getValue();
            mDatas2.add(value);
        }
        //反转
        Collections.reverse(mDatas2);
        // Replaces the data list, which is empty after the loop above.
        myServiceListBean.setData(mDatas2);
        return myServiceListBean;
    }


    /**
     * 获得传入集合中id相同的所有元素
     * 例如：{a,a,a,a}{b,b}{s,s}
     */
    private List<MySelectedServiceBean> getSameList(List<MySelectedServiceBean> oldData) {
        List<MySelectedServiceBean> newData = new ArrayList<>();
        MySelectedServiceBean mySelectedServiceBean;
        // Precondition: oldData is non-empty, since get(0) would throw otherwise; the calling loop
        // only runs while data.size() != 0. Matching rows are returned in list order, so the first
        // one is always oldData.get(0).
        int oldDataId = oldData.get(0).getServiceId();
        for (int i = 0; i < oldData.size(); i++) {
            if (oldDataId == oldData.get(i).getServiceId()) {
                mySelectedServiceBean = oldData.get(i);
                newData.add(mySelectedServiceBean);
            }
        }
        return newData;
    }


    /**
     * 根据传入的参数的id合并服务
     */
    private MySelectedServiceBean doMere(List<MySelectedServiceBean> newData) {
        // After a merge, totalCount holds a remaining count rather than a total, and -1 means
        // unlimited.
        int totalTimes = 0;
        // A single row keeps its own fields; only totalCount becomes total minus used. Example:
        // total 5 and used 2 become 3, while -1 stays -1.
        if (newData.size() == 1) {
            MySelectedServiceBean mySelectedServiceBean = newData.get(0);
            try {
                totalTimes = mySelectedServiceBean.getTotalCount();
                if (totalTimes != -1) {
                    totalTimes = totalTimes - mySelectedServiceBean.getUseCount();
                    mySelectedServiceBean.setTotalCount(totalTimes);
                } else {
                    mySelectedServiceBean.setTotalCount(totalTimes);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            return mySelectedServiceBean;
        }
        // The loop adds every row's remaining count. Example: rows (total 5, used 1) and (total 3,
        // used 0) give 4 + 3 = 7.
        MySelectedServiceBean mySelectedServiceBean = newData.get(0);

        // The first row is reused as the merged result. Its country name, code and icon become
        // comma-joined lists in row order. Example: codes "A" and "B" become "A,B".
        int size = newData.size();
        StringBuilder countryName = new StringBuilder();
        StringBuilder countryCode = new StringBuilder();
        StringBuilder countryIcon = new StringBuilder();

        //追加服务地区代码、名字、图标
        for (int i = 0; i < size; i++) {
            MySelectedServiceBean currentBean = newData.get(i);

            String name;
            // The language is checked for each row, so a name is in Chinese or English depending
            // on the app setting when the merge runs.
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                name = currentBean.getCountryCnName();
            } else {
                name = currentBean.getCountryEnName();
            }
            String countryCodes = currentBean.getCountryCode();
            String iconCodes = currentBean.getIcon();
            countryCode.append(countryCodes);
            countryName.append(name);
            countryIcon.append(iconCodes);
            // The comma goes only between items, so the joined strings have no trailing separator.
            if (i != size - 1) {
                countryName.append(",");
                countryCode.append(",");
                countryIcon.append(",");
            }


            try {
                // Once any row is unlimited the total stays -1.
                if (currentBean.getTotalCount() == -1) {
                    // -1 stands for an unlimited count
                    totalTimes = -1;
                } else if (totalTimes != -1) {
                    LogUtils.Companion.d("totalTimes-->" + currentBean.getServiceCnName() + "--getTotalCount-->" + currentBean.getTotalCount() + "--getUseCount---->" + currentBean.getUseCount());

                    totalTimes += currentBean.getTotalCount();

                    totalTimes -= currentBean.getUseCount();
                }
            } catch (IndexOutOfBoundsException e) {
                break;
            }

        }

        // totalTimes starts at 0, so a group whose rows all have total 0 and used 0 also ends at
        // 0.
        mySelectedServiceBean.setTotalCount(totalTimes);

        // The joined name list, built in one language, is written into both the Chinese and
        // English name fields.
        mySelectedServiceBean.setCountryCnName(countryName.toString());
        mySelectedServiceBean.setCountryEnName(countryName.toString());

        mySelectedServiceBean.setCountryCode(countryCode.toString());

        // The joined icon list is stored through setImageUrl, not back into the icon field it was
        // read from.
        mySelectedServiceBean.setImageUrl(countryIcon.toString());

        return mySelectedServiceBean;
    }



    /** A failed request ends the list's refresh and load-more and tells the screen. */
    private void onListFailed(XRecyclerView xRecyclerView) {
        // Both list states are ended so that a pull-to-refresh or load-more gesture in progress
        // stops.
        if (xRecyclerView != null) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
        if (getInterface() != null) {
            getInterface().onGetMyServiceListfail();
        }
    }
}
