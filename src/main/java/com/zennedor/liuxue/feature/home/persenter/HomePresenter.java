/*
 * Requests the home page data and the remaining padding time from the home API and forwards the
 * parsed beans to HomeDataCallback. Each request is authenticated with the stored token, runs on
 * the io scheduler and is observed on the main thread. Error code 0 leads to the success callback,
 * and any other code leads to the matching fail callback.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.bean.HomePaddingTimeBean;
import com.zennedor.liuxue.feature.home.interfaces.HomeDataCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeDataCallback> {
    public HomePresenter(Context mContext, HomeDataCallback connectionCallback) {
        super(mContext, connectionCallback);
    }

    //获取首页所有数据
    public void getAllData() {
        Network.getHomeApi().getHomeAllData(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG")
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<HomeDataBean>(mContext) {
            @Override
            public void onNext(HomeDataBean homeDataBean) {
                super.onNext(homeDataBean);
                // Transport errors go only to the base onError here, and no fail callback is
                // called for them.
                if (homeDataBean.getError() == 0) {
                    getInterface().onGetHomeDataSuccess(homeDataBean);
                } else {
                    getInterface().onGetHomeDataFail();
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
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

    //获取剩余时间
    public void getPaddingRemingTime() {
        Network.getHomeApi().getHomePaddingRemaingTimeNew(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HomePaddingTimeBean>(mContext) {
                    @Override
                    public void onNext(HomePaddingTimeBean bean) {
                        super.onNext(bean);
                        if (bean.getError() == 0) {
                            getInterface().onPaddingRemingTime(bean);
                        }else {
                            getInterface().onPaddingRemingTimeFail();
                        }

                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    // This override does not call super.onError, so all error handling for this
                    // request happens here. A toast is shown unless the message contains "403",
                    // and a null message also gets the toast.
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() == null || !e.getMessage().contains("403")){
                            ToastUtils.Companion.showToast(mContext,"网络异常");

                        }
                        // This callback runs for every error, whether or not the toast appeared,
                        // so the view gets a fail signal for both non-zero error codes and
                        // transport errors.
                        getInterface().onPaddingRemingTimeFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
