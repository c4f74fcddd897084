/*
 * Fetches the company news list. getData picks "cn" or "en" from the app language, reads the saved
 * token, runs the request on the io scheduler and delivers the reply on the main thread. Each
 * subscription is added to mDisposable, which ties the request to the presenter's lifetime. Only a
 * reply with error 0 reaches the callback.
 */
package com.zennedor.liuxue.feature.info.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.info.bean.InfoItemBean;
import com.zennedor.liuxue.feature.info.interfaces.InfoItemCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the company's news items in the app language.
 */
public class InfoPresenter extends BasePresenter<InfoItemCallback> {
    public InfoPresenter(Context mContext, InfoItemCallback callback) {
        super(mContext, callback);
    }

    public void getData(Context context) {
        // Every app language other than Chinese falls back to "en".
        String language = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? "cn" : "en";
        Network.getInfoApi().getCompanyNewsList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<InfoItemBean>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the Disposable here, before any reply arrives, lets the presenter
                        // cancel a request that is still in flight.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(InfoItemBean bean) {
                        super.onNext(bean);
                        // A nonzero error code leaves the callback uncalled.
                        if (bean.getError() == 0) {
                            getInterface().onRequestSuccess(bean);
                        }
                    }
                });
    }
}
