/*
 * Requests weather for a coordinate pair and reports the outcome to the WeatherCallback passed in.
 * It reads the token from shared preferences, picks "cn" or "en" from the app language, runs the
 * request on the io scheduler and handles the reply on the main thread. The subscription is stored
 * in the inherited mDisposable. A reply with error 0 goes to onWeatherInfoSuccess and any other
 * error value goes to onWeatherInfoFail.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.WeatherBean;
import com.zennedor.liuxue.feature.home.interfaces.WeatherCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 天气
 */
public class WeatherPresenter extends BasePresenter<WeatherCallback> {
    public WeatherPresenter(Context context, WeatherCallback callback) {
        super(context, callback);
    }

    public void getWeatherInfo(double latitude, double longitude) {
        // The coordinates are logged before anything else, so every call leaves a log line even if
        // the request fails.
        LogUtils.Companion.d("首页获取天气 坐标---latitude-->" + latitude + "-----》" + longitude);
        // The initial "cn" is always overwritten by the branch below; any language other than
        // Chinese yields "en".
        String type = "cn";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            type = "cn";
        } else {
            type = "en";
        }
        // The doubles are sent as String.valueOf text, e.g. 31.2 becomes "31.2", and the token is
        // read fresh on each call.
        Network.getHomeApi().getWeatherInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),
                type, String.valueOf(latitude), String.valueOf(longitude)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<WeatherBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The subscription is added to the inherited mDisposable container as soon
                        // as it starts.
                        mDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(WeatherBean t) {
                        super.onNext(t);
                        // Only error 0 counts as success, e.g. a reply with error 1 calls
                        // onWeatherInfoFail. onError here only defers to BaseObServer and calls
                        // neither callback method.
                        if (t.getError() == 0) {
                            getInterface().onWeatherInfoSuccess(t);
                        } else {
                            getInterface().onWeatherInfoFail();
                        }
                    }
                });
    }
}
