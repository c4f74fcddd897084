/*
 * Sends an alarm request to the server with the stored login token, a time, content, a remark and
 * a notify type. The request runs on the RxJava IO scheduler and its reply is observed on the
 * Android main thread, so the toast for a nonzero error code is shown on the UI thread. The
 * subscription is added to the presenter's mDisposable, where it sits with the presenter's other
 * subscriptions.
 */
package com.zennedor.liuxue.feature.my_service.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceReservedCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyAlarmPresenter extends BasePresenter<OnServiceReservedCallback> {
    public MyAlarmPresenter(Context context, OnServiceReservedCallback callback) {
        super(context, callback);
        mContext = context;
    }

    /**
     * The token is read through MySPUtils under the "TOKEN_TAG" key on each call, so a token saved
     * after the presenter was built is still used. The four arguments are passed unchanged to
     * doAlarm on the HK API.
     */
    public void doAlarm(String time, String content, String remark, int notifyType) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getHkApi().doAlarm(
                token,
                time, content,
                remark, notifyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean myServiceDetailBean) {
                        super.onNext(myServiceDetailBean);
                        // Only a nonzero error code has a visible effect here: the server's
                        // message is shown as a toast. With error 0 this observer does nothing
                        // more.
                        if (myServiceDetailBean.getError() != 0) {
                            ToastUtils.Companion.showToast(mContext, myServiceDetailBean.getMessage());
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
                        // Keeping the Disposable in mDisposable lets the presenter dispose this
                        // request together with its other ones.
                        mDisposable.add(d);
                    }
                });
    }

}
