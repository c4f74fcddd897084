/*
 * Asks the server what discount an activation code gives for an amount, and hands a successful
 * answer to the view. The request runs on an IO thread and its callbacks run on the main thread. A
 * response with error zero goes to getActiveCodeInfoDiscount; any other response shows its message
 * as a toast.
 */
package com.zennedor.liuxue.feature.product.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.product.bean.ProductDiscountBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductActiveCodeCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductActiveCodePresenter extends BasePresenter<ProductActiveCodeCallback> {
    public ProductActiveCodePresenter(Context mContext, ProductActiveCodeCallback callback) {
        super(mContext, callback);
    }

    /**
     * code, type and money are sent unchanged together with the login token stored under
     * TOKEN_TAG; nothing is checked here, so an empty code still makes a request.
     */
    public void getActiveInfoDiscount(String code, int type, double money) {
        Network.getProductInfoApi().getActiveCodeDiscount(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), code, type, money).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductDiscountBean>(mContext) {
                    @Override
                    public void onNext(ProductDiscountBean productDiscountBean) {
                        super.onNext(productDiscountBean);
                        if (productDiscountBean.getError() == 0) {
                            getInterface().getActiveCodeInfoDiscount(productDiscountBean);
                        } else {
                            // The view gets no callback in this branch, so it must not wait for
                            // one after a rejected code.
                            ToastUtils.Companion.showToast(BaseApplication.getmContext(), productDiscountBean.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Holds the subscription in the inherited mDisposable, alongside those of
                        // the presenter's other requests.
                        mDisposable.add(d);
                    }
                });
    }
}
