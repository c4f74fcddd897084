/*
 * Fetches the data needed to start a WeChat or Alipay payment for an order, and later asks the
 * server whether the payment went through. Each method takes the token and order id from its
 * caller, runs its request on an IO thread and reports on the main thread. A payment-data response
 * with error zero goes to the matching success callback, and any other response shows its message
 * as a toast. Both result queries call onPaySuccess only on error zero and otherwise give no
 * callback.
 */
package com.zennedor.liuxue.feature.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductPayInterface;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProductPayPresenter extends BasePresenter<ProductPayInterface> {
    /**
     * Takes the callback before the context, the reverse of the other product presenters, and
     * hands both to BasePresenter in its own order.
     */
    public ProductPayPresenter(ProductPayInterface productPayInterface, Context context) {
        super(context, productPayInterface);
        this.mContext = context;
    }

    /**
     * The token is supplied by the caller here rather than read from shared preferences.
     */
    public void getWechatPayInfo(String token, String orderId) {
        Network.getProductInfoApi().getWecahtPayInfo(token, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductPayRequestBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ProductPayRequestBean productPayRequestBean) {
                        super.onNext(productPayRequestBean);
                        // Only error zero passes the payment data to onGetWXRequestInfoSuccess;
                        // the view must start the WeChat payment from that callback.
                        if (productPayRequestBean.getError() == 0) {
                            getInterface().onGetWXRequestInfoSuccess(productPayRequestBean);
                        } else {
                            // The message is shown as returned, without the empty check used in
                            // the Alipay branch.
                            ToastUtils.Companion.showToast(BaseApplication.getmContext(), productPayRequestBean.getMessage());
                        }
                    }
                });
    }

    public void getAliPayInfo(String token, String orderId) {
        Network.getProductInfoApi().getAliPayInfo(token, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductALIRequestBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ProductALIRequestBean productALIRequestBean) {
                        super.onNext(productALIRequestBean);
                        if (productALIRequestBean.getError() == 0) {
                            getInterface().onGetALIRequestInfoSuccess(productALIRequestBean);
                        } else {
                            // A null or empty message is replaced by an empty string before the
                            // toast, so the toast call never receives null.
                            ToastUtils.Companion.showToast(BaseApplication.getmContext(), TextUtils.isEmpty(productALIRequestBean.getMessage()) ? "" : productALIRequestBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Queries the WeChat payment result for the order; only error zero counts as paid.
     */
    public void getWechatPayResultInfo(String token, String orderId) {
        Network.getProductInfoApi().getWecahtPayResultInfo(token, orderId).subscribeOn(Schedulers.io())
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
                        // A nonzero error leaves the view without any callback, so a caller
                        // waiting on this result gets nothing for a negative answer.
                        if (baseBean.getError() == 0) {
                            getInterface().onPaySuccess();
                        }

                    }
                });
    }

    /**
     * Applies the same result check as the WeChat query against the Alipay result endpoint, ending
     * in the same onPaySuccess, so the view cannot tell which method succeeded.
     */
    public void getAliPayResultInfo(String token, String orderId) {
        Network.getProductInfoApi().getAliPayResultInfo(token, orderId).subscribeOn(Schedulers.io())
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
