/*
 * Sends a user cancel request for a service by id, with a reason and a remark, and reports the
 * parsed MyUserCancelBean through OnServiceRequireCallback. The call runs on the IO scheduler and
 * is observed on the main thread, so the callback methods run on the UI thread. An error code of 0
 * leads to onServiceDetailSuccess. Any other code leads to onServiceDetailFail, followed by
 * reseivceStatusERRORCheck with that code.
 */
package com.zennedor.liuxue.feature.my_service.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_service.bean.MyUserCancelBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceRequireCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyCancelPresenter extends BasePresenter<OnServiceRequireCallback> {
    public MyCancelPresenter(Context context, OnServiceRequireCallback callback) {
        super(context, callback);
        mContext = context;
    }

    /**
     * id, reason and remark go to userCancelRequire together with the token, which is read through
     * MySPUtils under "TOKEN_TAG" at call time.
     */
    public void doUserCancelRequire(int id, String reason, String remark) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getHkApi().userCancelRequire(
                token,
                id, reason,
                remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyUserCancelBean>(mContext) {
                    @Override
                    public void onNext(MyUserCancelBean myServiceDetailBean) {
                        super.onNext(myServiceDetailBean);
                        if (myServiceDetailBean.getError() == 0) {
                            // getInterface() is checked for null before each callback, so a reply
                            // that arrives with no callback attached is dropped instead of
                            // throwing a NullPointerException.
                            if (getInterface() != null) {
                                ((OnServiceRequireCallback) getInterface()).onServiceDetailSuccess(myServiceDetailBean);
                            }
                        } else {
                            if (getInterface() != null) {
                                ((OnServiceRequireCallback) getInterface()).onServiceDetailFail();
                            }

                            // The failure callback runs first. Then the nonzero error code is
                            // handed to the inherited reseivceStatusERRORCheck, which runs even
                            // when no callback is attached.
                            reseivceStatusERRORCheck(myServiceDetailBean.getError());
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
                        // Adding the Disposable ties this request's lifetime to the presenter's
                        // mDisposable container.
                        mDisposable.add(d);
                    }
                });
    }

}
