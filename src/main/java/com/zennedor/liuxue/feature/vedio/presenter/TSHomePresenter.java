/*
 * Fetches the data for the short-video home screen in one request and passes it to
 * OnTSHomeInfoCallback. getTSHomeInfo sends only the stored token, runs on the IO scheduler and
 * returns on the main thread. Error 0 yields onTSHomeInfoCallbackSuccess with the bean; other
 * values yield onTSHomeInfoCallbackFail. Transport failures are handled only by BaseObServer.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSHomeBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSHomeInfoCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TSHomePresenter extends BasePresenter<OnTSHomeInfoCallback> {

    public TSHomePresenter(Context mContext, OnTSHomeInfoCallback callback) {
        super(mContext, callback);
    }

    public void getTSHomeInfo() {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // There is no paging and no parameter besides the token, so each call fetches the whole
        // home payload again.
        Network.getTsApi().getTSHomeUI(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSHomeBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is registered with mDisposable so the presenter tracks
                        // it.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSHomeBean tsHomeBean) {
                        super.onNext(tsHomeBean);
                        // Failures reported by the server reach onTSHomeInfoCallbackFail. A
                        // transport failure only reaches BaseObServer through onError below.
                        if (tsHomeBean.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onTSHomeInfoCallbackSuccess(tsHomeBean);
                        } else {
                            if (getInterface() != null)
                                getInterface().onTSHomeInfoCallbackFail();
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
                });
    }

}
