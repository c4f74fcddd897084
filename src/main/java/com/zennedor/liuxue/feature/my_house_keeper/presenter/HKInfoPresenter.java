/*
 * Fetches the signed-in housekeeper's profile from the API with the token stored in shared
 * preferences, caches it, and passes it to OnHKInfoCallback. The request runs on an IO thread,
 * results arrive on the main thread, and its subscription joins the shared mDisposable.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKINFOBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKInfoCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.UserDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKInfoPresenter extends BasePresenter<OnHKInfoCallback> {
    public HKInfoPresenter(Context mContext, OnHKInfoCallback onCommonErrorListener) {
        super(mContext, onCommonErrorListener);
    }

    public void getHKInfo() {
        Network.getHkApi().getHKInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HKINFOBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(HKINFOBean value) {
                        super.onNext(value);
                        // On an error code of 0, the bean is saved through UserDataUtils before
                        // getHKInfoSuccess runs, so code reached from the callback already finds
                        // the new data stored. A nonzero code neither saves nor calls back.
                        if (value.getError() == 0) {
                            UserDataUtils.getInstance().saveHKDataInfo(value);
                            if (getInterface() != null) {
                                getInterface().getHKInfoSuccess(value);
                            }
                        }
                    }

                    // Failures are handled only by BaseObServer; no callback method is called
                    // here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


}
