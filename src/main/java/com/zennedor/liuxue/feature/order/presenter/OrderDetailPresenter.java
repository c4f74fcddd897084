/*
 * Loads one order's detail from the server and hands it to the view. getOrderDetail reads the
 * token from shared preferences, runs the request on the io scheduler and receives the result on
 * the main thread. It calls OrderDetailCallback.getOrderDetail only when the response's error code
 * is 0. Errors and completion are left to BaseObServer.
 */
package com.zennedor.liuxue.feature.order.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.order.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter<OrderDetailCallback> {
    /**
     * This field hides the mContext that BasePresenter also holds; the observer is built with this
     * one.
     */
    private Context mContext;

    public OrderDetailPresenter(Context mContext, OrderDetailCallback ic) {
        super(mContext, ic);
        this.mContext = mContext;
    }

    public void getOrderDetail(int orderId) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getUserOrderApi().getOrderDetail(token, orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObServer<OrderDetailBean>(mContext){
            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                super.onNext(orderDetailBean);
                // A non-zero error code produces no callback, so the view gets nothing beyond what
                // BaseObServer does.
                if (orderDetailBean.getError() == 0) {
                    getInterface().getOrderDetail(orderDetailBean);
                }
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
                // Tracked in the inherited mDisposable, so the request can be disposed together
                // with the presenter's other requests.
                mDisposable.add(d);
            }
        });
    }
}
