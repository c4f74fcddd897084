/*
 * Fetches one order's details with the stored token and delivers them on the main thread. One
 * overload reports through the presenter's registered callback, and the other reports through a
 * callback passed with each call. An error code of 0 leads to the success callback and any other
 * code to the fail callback. A network error reaches only the base observer's onError, so neither
 * callback fires in that case.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderDetailBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSOrderDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述:订单详情数据获取
 */
public class TSOrderDetailPresenter extends BasePresenter<OnTSOrderDetailCallback> {

    public TSOrderDetailPresenter(Context mContext, OnTSOrderDetailCallback mInterface) {
        super(mContext, mInterface);
    }

    /**
     * 获取订单详情
     *
     * @param orderId 订单ID
     */
    public void getTSOrderDetail(int orderId) {
        // Results go to the callback registered when the presenter was built, and that callback is
        // null-checked at the moment of delivery rather than when the request starts.
        Network.getTsApi().getTSOrderDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSOrderDetailBean>(mContext) {
                    @Override
                    public void onNext(TSOrderDetailBean tsOrderDetailBean) {
                        super.onNext(tsOrderDetailBean);
                        if (tsOrderDetailBean.getError() == 0) {
                            if (getInterface() != null) {
                                getInterface().onTSDetailCallbackSuccess(tsOrderDetailBean);
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onTSDetailCallbackFail();
                            }
                        }
                    }

                    // A network failure does not call onTSDetailCallbackFail, so a screen waiting
                    // on this callback gets no signal beyond what BaseObServer itself does.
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
     * This overload ignores the presenter's registered interface. The anonymous observer captures
     * the callback passed in, so each request reports to its own caller, and a null callback just
     * drops the result.
     */
    public void getTSOrderDetail(int orderId,OnTSOrderDetailCallback onTSOrderDetailCallback) {
        Network.getTsApi().getTSOrderDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSOrderDetailBean>(mContext) {
                    @Override
                    public void onNext(TSOrderDetailBean tsOrderDetailBean) {
                        super.onNext(tsOrderDetailBean);
                        if (tsOrderDetailBean.getError() == 0) {
                            if (onTSOrderDetailCallback != null) {
                                onTSOrderDetailCallback.onTSDetailCallbackSuccess(tsOrderDetailBean);
                            }
                        } else {
                            if (onTSOrderDetailCallback != null) {
                                onTSOrderDetailCallback.onTSDetailCallbackFail();
                            }
                        }
                    }

                    // As in the other overload, network errors reach neither callback method.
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
                        // Tracked in the same mDisposable as requests from the other overload.
                        mDisposable.add(d);
                    }
                });
    }
}
