/*
 * Loads the details of one short video and reports them through OnTSDetailCallback. Both overloads
 * send the stored token and the id to getTSDetaail, run on the IO scheduler and deliver on the
 * main thread. Error 0 yields onTSDetailCallbackSuccess with the full bean; any other value yields
 * onTSDetailCallbackFail with no argument. The overloads differ only in which callback receives
 * the result. Transport errors are handled only by BaseObServer.
 */
package com.zennedor.liuxue.feature.vedio.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TSDetailPresenter extends BasePresenter<OnTSDetailCallback> {
    public TSDetailPresenter(Context mContext, OnTSDetailCallback callback) {
        super(mContext, callback);
    }


    /**
     * 获取小视频详情
     *
     * @param detailId 视频id
     */
    public void getTSDetail(int detailId) {
        // The token is read fresh from MySPUtils under "TOKEN_TAG" on every call.
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getTsApi().getTSDetaail(token, detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSDetailBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable with mDisposable keeps this request tracked
                        // by the presenter.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSDetailBean tsDetailBean) {
                        super.onNext(tsDetailBean);
                        // Traced: error 0 passes the bean to onTSDetailCallbackSuccess. Any other
                        // value, such as 1 or -1, calls onTSDetailCallbackFail, which carries no
                        // bean, so the server's reply is not available to the view on that path.
                        if (tsDetailBean.getError() == 0) {
                            if (getInterface() != null)
                                getInterface().onTSDetailCallbackSuccess(tsDetailBean);
                        } else {
                            if (getInterface() != null)
                                getInterface().onTSDetailCallbackFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure reaches neither callback method; only BaseObServer
                        // handles it.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 获取小视频详情
     *
     * @param detailId 视频id
     */
    public void getTSDetail(int detailId, OnTSDetailCallback callback) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // This overload ignores the presenter's own callback and reports to the one passed in. A
        // caller can therefore load details for another listener without replacing the presenter's
        // callback.
        Network.getTsApi().getTSDetaail(token, detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<TSDetailBean>(mContext) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(TSDetailBean tsDetailBean) {
                        super.onNext(tsDetailBean);
                        // A null callback argument silently drops both success and failure
                        // results.
                        if (tsDetailBean.getError() == 0) {
                            if (callback != null)
                                callback.onTSDetailCallbackSuccess(tsDetailBean);
                        } else {
                            if (callback != null)
                                callback.onTSDetailCallbackFail();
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
