/*
 * Collects and uncollects courses and pages through the user's collected list. A static helper
 * decides which list rows show a date header. Each network method reads the stored token, runs its
 * TsApi call on the IO scheduler and delivers on the main thread. A reply with error 0 goes to the
 * matching success callback; anything else, including a transport error, goes to the matching fail
 * callback. The list request also ends the XRecyclerView refresh and load-more states when its
 * stream terminates. parseDataList works on already loaded rows in place and needs no presenter
 * instance.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSCollectionCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TimeZone;

public class TSCollcetionPresenter extends BasePresenter<OnTSCollectionCallback> {
    public TSCollcetionPresenter(Context mContext, OnTSCollectionCallback callback) {
        super(mContext, callback);
    }

    public void collectClass(int classId) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // The device's default zone ID, an IANA name such as "Europe/London", is sent with the
        // collect request. The cancel request sends no zone.
        String timezone = TimeZone.getDefault().getID();
        Network.getTsApi().collectClass(token, classId, timezone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean tsCollection) {
                        super.onNext(tsCollection);
                        // A reply with a non-zero error is treated as a failure, the same as a
                        // transport error in onError below, so the view gets the fail callback in
                        // both cases.
                        if (tsCollection.getError() == 0) {
                            if (getInterface() != null) {
                                getInterface().onTSCollectCallbackSuccess();
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onTSCollectCallbackFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport failures also report onTSCollectCallbackFail, so the view sees
                        // the same signal whether the server refused or the request never
                        // completed.
                        if (getInterface() != null) {
                            getInterface().onTSCollectCallbackFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    public void cancelCollectClass(int classId) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getTsApi().cancelCollectClass(token, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean cancelTSCollection) {
                        super.onNext(cancelTSCollection);
                        if (cancelTSCollection.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onTSCancelCollectCallbackSuccess();
                        } else {
                            if (getInterface() != null)
                                getInterface().onTSCancelCollectCallbackFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As with collecting, a transport error is reported through the same fail
                        // callback as a refusal from the server.
                        if (getInterface() != null) {
                            getInterface().onTSCancelCollectCallbackFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }


    /**
     * 获取收藏列表
     */
    public void getTSCollectList(int page, XRecyclerView mXrecyclerView) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // Pages are fixed at 10 rows. The page argument is forwarded unchanged, so its numbering
        // base is whatever the endpoint expects.
        Network.getTsApi().getTSCollectList(token, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSListBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSListBean tsListBean) {
                        super.onNext(tsListBean);
                        // The whole TSListBean is handed over on success. A non-zero error reaches
                        // onTSCollectListCallbackFail without the bean.
                        if (tsListBean.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onTSCollectListCallbackSucess(tsListBean);
                        } else {
                            if (getInterface() != null)
                                getInterface().onTSCollectListCallbackFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The recycler's refresh and load-more indicators are stopped here and
                        // again in onComplete, because an RxJava stream ends with exactly one of
                        // the two. onNext leaves them running.
                        if (mXrecyclerView != null) {
                            mXrecyclerView.refreshComplete();
                            mXrecyclerView.loadMoreComplete();
                        }
                        // Unlike the other list presenter, a transport failure here also reports
                        // the fail callback, after the indicators have been stopped.
                        if (getInterface() != null)
                            getInterface().onTSCollectListCallbackFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mXrecyclerView != null) {
                            mXrecyclerView.refreshComplete();
                            mXrecyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param dataList 数据集合
     */
    public static List<TSListBean.DataListBean> parseDataList(List<TSListBean.DataListBean> dataList) {
        // Null or empty input returns null, not an empty list, so callers must null-check the
        // result.
        if (dataList == null || dataList.size() == 0)
            return null;
        String s = dataList.get(0).getCollectTimeByTimezone();
        // The first row is flagged unconditionally because it always opens a date group. This
        // happens before the empty-time check, so a first row with a null or empty time is still
        // flagged, but the method then returns null and leaves the other rows untouched.
        dataList.get(0).setShowTime(true);
        if (TextUtils.isEmpty(s))
            return null;

        // The first 10 characters are taken as the date part, for example "2020-05-01 12:30" gives
        // "2020-05-01". The first item's time string must be at least 10 characters long.
        String subs = s.substring(0, 10);

        // Each later row is compared with the date of the most recent row that showed a header,
        // not with every earlier row. Rows whose first ten characters read A, A, B, B, A get true,
        // false, true, false, true.
        for (int i = 1; i < dataList.size(); i++) {
            String str = dataList.get(i).getCollectTimeByTimezone();
            // Rows with a null or too-short time never show a header and do not change the current
            // group. A following row with the same date as the last header therefore stays hidden.
            if (str == null || str.length() < 10) {
                dataList.get(i).setShowTime(false);
                continue;
            }
            String subStr = str.substring(0, 10);
            if (subs.equals(subStr)) {
                dataList.get(i).setShowTime(false);
            } else {
                dataList.get(i).setShowTime(true);
                subs = subStr;
            }
        }
        // The same list object is returned, with the showTime flags of its rows changed in place.
        return dataList;
    }

}
