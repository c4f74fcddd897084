/*
 * Loads the agreement for a country and passes it to the view. The call runs on an IO thread and
 * delivers its results on the main thread. Only a non-null response with error zero reaches
 * getAgreementInfo; any other response is dropped without a callback or a message.
 */
package com.zennedor.liuxue.feature.product.presenter;

import android.content.Context;

import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.product.bean.ProductAgreementBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductAgreementCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductAgreementPresenter extends BasePresenter<ProductAgreementCallback> {
    public ProductAgreementPresenter(Context mContext, ProductAgreementCallback callback) {
        super(mContext, callback);
        this.mContext = mContext;
    }


    public void getAgreement(String country) {
        // Unlike the other product requests, no stored token is read here, and country is passed
        // on exactly as the caller gives it.
        Network.getProductAgreementApi().getProductAgreement("", country).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductAgreementBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept in the inherited mDisposable so that it is tracked with the
                        // presenter's other subscriptions.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ProductAgreementBean productAgreementBean) {
                        super.onNext(productAgreementBean);
                        // A nonzero error produces no toast and no callback, so the view learns
                        // nothing of a failed lookup.
                        if (productAgreementBean != null&&productAgreementBean.getError()==0){
                            getInterface().getAgreementInfo(productAgreementBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
