/*
 * Handles paying for a live-session order: loading its details, fetching the request data needed
 * to pay through Alipay or WeChat, and asking the server whether either payment went through.
 * Every request runs on the io scheduler with the inherited token and reports on the main thread.
 * Only the order detail has a failure callback. Failed payment-info responses are shown as a Toast
 * over the application context, and failed result checks report nothing. Both result checks share
 * onPaySuccess.
 */
package com.zennedor.liuxue.feature.live.presenter;

import android.content.Context;
import android.widget.Toast;

import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.live.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.live.interfaces.LivePayForOrderCallback;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LivePayForOrderPresenter extends BasePresenter<LivePayForOrderCallback> {
    public LivePayForOrderPresenter(Context context, LivePayForOrderCallback interfaces) {
        super(context, interfaces);
    }

    /**
     * Error code 0 passes the whole OrderDetailBean on; any other code passes only the server
     * message.
     */
    public void getOrderDetail(int order_id) {
        Network.getLiveApi()
                .getOrderDetail(token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<OrderDetailBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Collects the subscription in mDisposable. The two result checks below do
                        // not override onSubscribe, so their subscriptions are not added there.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(OrderDetailBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().onGetOrderDetailSuccess(bean);
                        } else {
                            getInterface().onGetOrderDetailFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * On success, the whole ProductALIRequestBean goes to the callback. On failure, the message is
     * shown as a Toast using BaseApplication's context rather than mContext, and the callback is
     * not called.
     */
    public void getALYPAYInfo(int order_id) {
        Network.getLiveApi()
                .getALYPAYInfo(token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductALIRequestBean>(mContext) {
                    // Adds nothing to BaseObServer's error handling, so a transport failure calls
                    // no callback method from this class.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(ProductALIRequestBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().onGetALIRequestInfoSuccess(bean);
                        } else {
                            Toast.makeText(BaseApplication.getmContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Works like getALYPAYInfo, but for WeChat: it delivers a ProductPayRequestBean through
     * onGetWXRequestInfoSuccess and shows the server message as a Toast when the error code is
     * non-zero.
     */
    public void getWECHATPAYInfo(int order_id) {
        Network.getLiveApi()
                .getWECHATPAYInfo(token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductPayRequestBean>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(ProductPayRequestBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().onGetWXRequestInfoSuccess(bean);
                        } else {
                            Toast.makeText(BaseApplication.getmContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Asks the server for the WeChat payment result of order_id, through the API method spelled
     * getWecahtPayResultInfo. Only error code 0 is acted on, by calling onPaySuccess. Any other
     * code, or a transport error, leaves the callback uncalled, so no failure reaches the view
     * from here.
     */
    public void getWechatPayResultInfo(int order_id) {
        Network.getLiveApi()
                .getWecahtPayResultInfo(token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (baseBean.getError() == 0) {
                            getInterface().onPaySuccess();
                        }
                    }
                });
    }

    /**
     * Makes the same check for Alipay. It shares onPaySuccess with the WeChat check, so the
     * callback alone cannot tell which payment channel succeeded.
     */
    public void getAliPayResultInfo(int order_id) {
        Network.getLiveApi()
                .getAliPayResultInfo(token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (baseBean.getError() == 0) {
                            getInterface().onPaySuccess();
                        }
                    }
                });
    }
}
