/*
 * Sends a new password with the stored token, on the io scheduler, and reports the server's answer
 * on the main thread. A progress dialog covers the request from subscription until it completes or
 * fails. Any nonzero error value counts as a failed change.
 */
package com.zennedor.liuxue.feature.mine.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.mine.interfaces.ModifyPasswordCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PasswordModifyPresenter extends BasePresenter<ModifyPasswordCallback> {
    private DialogUtils dialogUtils = new DialogUtils();

    public PasswordModifyPresenter(Context context, ModifyPasswordCallback iView) {
        super(context, iView);
    }

    /**
     * The token is read from shared preferences under "TOKEN_TAG" at call time, so a token changed
     * since the presenter was built is still used.
     */
    public void modifyPassword(String newpwd) {
        Network.getMemberApi().modifyPassword(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),newpwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                        // Shown as soon as the request is subscribed. It closes in either
                        // onComplete or onError, since RxJava delivers only one of them.
                        dialogUtils.showPhoneDialog(mContext);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dialogUtils.cancelDialog();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // Any nonzero error is reported as a failed change, e.g. 110 also reaches
                        // OnPasswordModifyFail.
                        if (bean.getError() == 0){
                            getInterface().OnPasswordSuccess();
                        }else {
                            getInterface().OnPasswordModifyFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure closes the dialog but calls neither view callback.
                        dialogUtils.cancelDialog();
                    }
                });
    }
}
