/*
 * Sends a latitude and longitude pair, with the token kept in shared preferences under
 * "TOKEN_TAG", to the home API's location upload call. The request runs on the io scheduler and
 * the response is handled on the Android main thread, where its error field is only logged and no
 * callback hears of the outcome.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UploadLocationPresenter extends BasePresenter {
    public UploadLocationPresenter(Context context, BaseCallback baseCallback) {
        super(context, baseCallback);
    }

    /**
     * Both coordinates go out exactly as given; nothing here checks them for null, empty text or
     * range.
     */
    public void upLoadLocation(final String latitude, final String longitude){
     // The token is read again on every call, so a token changed since the last upload is picked
     // up.
     Network.getHomeApi()
             .upLoadLocation(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"TOKEN_TAG"),latitude,longitude)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObServer<BaseBean>(mContext) {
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
                 }

                 @Override
                 public void onNext(BaseBean t) {
                     super.onNext(t);
                     // Logging is the only handling of the reply.
                     LogUtils.Companion.d("上传地址"+t.getError());
                 }
             });

    }
}
