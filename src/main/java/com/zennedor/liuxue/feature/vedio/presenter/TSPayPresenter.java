/*
 * Requests Alipay and WeChat payment parameters for an order with the stored token, and sends
 * payment result notifications to the server. Successful parameter responses go to
 * ProductPayInterface. A non-zero error code shows the server's message as a short toast instead.
 * The two result methods send no token and report only success through onPaySuccess. They do not
 * override onSubscribe, so their requests are not added to mDisposable.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;
import android.widget.Toast;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductPayInterface;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports through ProductPayInterface from the product feature, so the same pay callbacks serve
 * both features.
 */
public class TSPayPresenter extends BasePresenter<ProductPayInterface> {

    public TSPayPresenter(Context mContext, ProductPayInterface mInterface) {
        super(mContext, mInterface);
    }

    /**
     * 获取阿里支付信息
     *
     * @param orderId
     */
    public void getALYPAYInfo(int orderId) {
        // The order id alone selects the order, and the token authorizes the request.
        Network.getTsApi().getALYPAYInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductALIRequestBean>(mContext) {
                    @Override
                    public void onNext(ProductALIRequestBean productALIRequestBean) {
                        super.onNext(productALIRequestBean);
                        if (productALIRequestBean.getError() == 0) {
                            getInterface().onGetALIRequestInfoSuccess(productALIRequestBean);
                        } else {
                            // The toast uses the application context, so it is not tied to a
                            // particular screen, and it shows whatever message text the server
                            // returned.
                            Toast.makeText(BaseApplication.getmContext(), productALIRequestBean.getMessage(), Toast.LENGTH_SHORT).show();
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
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * 获取微信支付信息
     *
     * @param orderId
     */
    public void getWECHATPAYInfo(int orderId) {
        // Follows the same flow as getALYPAYInfo but returns WeChat parameters to
        // onGetWXRequestInfoSuccess.
        Network.getTsApi().getWECHATPAYInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductPayRequestBean>(mContext) {
                    @Override
                    public void onNext(ProductPayRequestBean productPayRequestBean) {
                        super.onNext(productPayRequestBean);
                        if (productPayRequestBean.getError() == 0) {
                            getInterface().onGetWXRequestInfoSuccess(productPayRequestBean);
                        } else {
                            // A failure only shows the toast, and no callback tells the caller the
                            // request failed.
                            Toast.makeText(BaseApplication.getmContext(), productPayRequestBean.getMessage(), Toast.LENGTH_SHORT).show();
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
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * 微信支付结果回调
     *
     * @param orderNo
     * @param xml
     */
    public void getWechatPayResultInfo(String orderNo, String xml) {
        // The order number and xml are passed to the server as given, and no token is attached.
        Network.getTsApi().getWecahtPayResultInfo(orderNo, xml)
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
                        // Only an error code of 0 reports success, and any other response or a
                        // network error produces no callback.
                        if (baseBean.getError() == 0) {
                            getInterface().onPaySuccess();
                        }
                    }
                });
    }


    /**
     * 阿里支付结果回调
     *
     * @param orderNo
     * @param xml
     */
    public void getAliPayResultInfo(String orderNo, String xml) {
        // Works like getWechatPayResultInfo but sends the Alipay result.
        Network.getTsApi().getAliPayResultInfo(orderNo, xml)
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
