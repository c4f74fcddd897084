/*
 * Loads one page of housekeeper messages, 10 per page, and reports it to OnHKMessageListCallback.
 * The token comes from shared preferences at call time; the request runs on an IO thread, results
 * arrive on the main thread, and the subscription joins mDisposable. Every outcome other than a
 * non-empty page with error code 0 ends in onMessageGetFail, network errors included. The optional
 * XRecyclerView has its indicators ended on both completion and error.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKMessageListBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKMessageListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKMessageListPresenter extends BasePresenter<OnHKMessageListCallback> {
    public HKMessageListPresenter(Context mContext, OnHKMessageListCallback onHKMessageListCallback) {
        super(mContext, onHKMessageListCallback);
        this.mContext = mContext;
    }

    /**
     * pageIndex is sent with a fixed page size of 10. mRecyclerView may be null, in which case
     * only the callbacks run.
     */
    public void getHKMessageList(int pageIndex, XRecyclerView mRecyclerView) {
        Network.getHkApi().getHKMessageList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), pageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HKMessageListBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(HKMessageListBean value) {
                        super.onNext(value);

                        // There are three outcomes: code 0 with items calls onMessageGetSuccess,
                        // while code 0 with a null or empty list and any nonzero code both call
                        // onMessageGetFail. The view therefore cannot tell an empty page from a
                        // server error.
                        if (value.getError() == 0) {
                            if (value.getDataList() == null || value.getDataList().size() == 0) {
                                if (getInterface() != null) {
                                    getInterface().onMessageGetFail();
                                }
                            } else {
                                if (getInterface() != null) {
                                    getInterface().onMessageGetSuccess(value);
                                }
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onMessageGetFail();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                        }
                        // The indicators are ended before onMessageGetFail runs, so the list has
                        // stopped refreshing and loading by the time the view handles the failure.
                        if (getInterface() != null) {
                            getInterface().onMessageGetFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The refresh and load-more states are reset when the stream
                        // completes, and also on errors.
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                });

    }

}
