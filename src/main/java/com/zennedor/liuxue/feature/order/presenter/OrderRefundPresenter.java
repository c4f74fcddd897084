/*
 * Submits refund requests and loads refund history for an order. On every response, refundApply
 * opens OrderRefundResultActivity with the server's error code as the "result" extra.
 * getRefundRecord passes the refund record to OrderRefundProcessCallback only when the error code
 * is 0. Both methods read the token from shared preferences, run on the io scheduler, observe on
 * the main thread and add their subscriptions to the inherited mDisposable.
 */
package com.zennedor.liuxue.feature.order.presenter;

import android.content.Context;
import android.content.Intent;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.bean.OrderRefundProcessBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderRefundProcessCallback;
import com.zennedor.liuxue.feature.order.ui.OrderRefundResultActivity;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderRefundPresenter extends BasePresenter<OrderRefundProcessCallback> {
    public OrderRefundPresenter(Context mContext, OrderRefundProcessCallback ic) {
        super(mContext, ic);
        this.mContext = mContext;
    }

    public void refundApply(String orderId, String reason) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getUserOrderApi().applyRefund(token, orderId, reason)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObServer<BaseBean>(mContext){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
                if (baseBean.getError() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OrderRefundResultActivity.class);
                    // The result screen receives the raw error code: 0 on success, and the
                    // server's non-zero code otherwise.
                    intent.putExtra("result", baseBean.getError());
                    mContext.startActivity(intent);
                    // Only the success branch calls closeCurrentActivity(); a failed request opens
                    // the same result screen without that call.
                    CommonBaseActivity.closeCurrentActivity();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OrderRefundResultActivity.class);
                    intent.putExtra("result", baseBean.getError());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure starts no result screen; handling is left entirely to
                // BaseObServer.
                super.onError(e);
            }
        });
    }

    public void getRefundRecord(String orderId) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getUserOrderApi().getRefundRecord(token, orderId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObServer<OrderRefundProcessBean>(mContext){
            @Override
            public void onNext(OrderRefundProcessBean orderRefundProcessBean) {
                super.onNext(orderRefundProcessBean);
                if (orderRefundProcessBean.getError() == 0) {
                    getInterface().onGetRefundRecordSuccess(orderRefundProcessBean);
                }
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
}
