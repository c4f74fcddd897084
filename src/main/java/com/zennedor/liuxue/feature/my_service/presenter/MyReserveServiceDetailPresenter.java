/*
 * Loads the detail of one reserved service by id and delivers the parsed MyServiceDetailBean
 * through OnServiceDetailCallback. The request carries the token read through MySPUtils, runs on
 * the IO scheduler and is observed on the main thread. Error 0 calls onServiceDetailSuccess with
 * the bean. Any other code calls onServiceDetailFail and then shows the server's message as a
 * toast. The subscription joins the presenter's mDisposable.
 */
package com.zennedor.liuxue.feature.my_service.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyReserveServiceDetailPresenter extends BasePresenter<OnServiceDetailCallback> {
    public MyReserveServiceDetailPresenter(Context context, OnServiceDetailCallback callback) {
        super(context, callback);
        mContext = context;
    }

    /**
     * id is sent as given, with the token read under "TOKEN_TAG" at call time.
     */
    public void getServiceDetail(int id) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getHkApi().getServiceDetail(
                token,
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceDetailBean>(mContext) {
                    @Override
                    public void onNext(MyServiceDetailBean myServiceDetailBean) {
                        super.onNext(myServiceDetailBean);
                        if (myServiceDetailBean.getError() == 0 ) {
                            // Each callback is guarded by a null check on getInterface(), so a
                            // reply that arrives with no callback attached does not throw.
                            if (getInterface() != null) {
                                ((OnServiceDetailCallback) getInterface()).onServiceDetailSuccess(myServiceDetailBean);
                            }
                        } else {
                            if (getInterface() != null) {
                                ((OnServiceDetailCallback) getInterface()).onServiceDetailFail();
                            }
                            // The toast runs after the failure callback and sits outside the null
                            // check, so it is shown even when no callback is attached.
                            ToastUtils.Companion.showToast(mContext,myServiceDetailBean.getMessage());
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
                        // Adding the Disposable to mDisposable lets the presenter dispose this
                        // request with its others.
                        mDisposable.add(d);
                    }
                });
    }

}
