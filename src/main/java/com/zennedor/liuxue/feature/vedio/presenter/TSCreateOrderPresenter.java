/*
 * Creates an order for a course and hands the server's reply to OnTSCreateOrderCallback.
 * tsCreateOrder sends the stored token, course id and device time zone ID through TsApi on the IO
 * scheduler and receives the reply on the main thread. Only a reply with error 0 reaches the
 * callback, as onTSCreateOrderSuccess with the full bean. Other replies and transport errors are
 * handled only by BaseObServer.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSCreateOrderBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSCreateOrderCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

public class TSCreateOrderPresenter extends BasePresenter<OnTSCreateOrderCallback> {
    public TSCreateOrderPresenter(Context mContext, OnTSCreateOrderCallback callback) {
        super(mContext, callback);
    }

    public void tsCreateOrder(int classId) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // The zone is the device's default TimeZone ID, read on each call, so a zone change
        // between calls is picked up.
        String timezone = TimeZone.getDefault().getID();
        Network.getTsApi().tsCreateOrder(token, classId, timezone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSCreateOrderBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The request is tracked in mDisposable like the requests of the other
                        // presenters.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSCreateOrderBean tsCreateOrderBean) {
                        super.onNext(tsCreateOrderBean);
                        // With a non-zero error no callback method runs; only the base observer's
                        // onNext has seen the reply.
                        if (tsCreateOrderBean.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onTSCreateOrderSuccess(tsCreateOrderBean);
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
