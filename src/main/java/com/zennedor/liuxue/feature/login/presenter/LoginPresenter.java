/*
 * Runs the login, signup and password-recovery requests for a screen and reports the results
 * through a LoginPrsenterCallback. Each public method builds a call from Network.getLoginApi() and
 * runs it on the RxJava IO scheduler. It delivers the response on the Android main thread and adds
 * its subscription to the inherited mDisposable. Every response is branched on its error code: 0
 * leads to a success callback, with login and signup also storing the returned data under the
 * TOKEN_TAG preference key. Nonzero codes lead to toasts or failure callbacks, and which codes
 * stay silent differs by method. The presenter keeps no state of its own beyond the inherited
 * context, callback and disposables.
 */
package com.zennedor.liuxue.feature.login.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.login.bean.LoginBean;
import com.zennedor.liuxue.feature.login.interfaces.LoginPrsenterCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginPrsenterCallback> {

    public LoginPresenter(Context mContext, LoginPrsenterCallback callback) {
        super(mContext, callback);
        // The inherited mContext is read by every BaseObServer, by getString and by most toasts
        // below, so it must be set before any request method runs.
        this.mContext = mContext;
    }

    /**
     * 登录
     *
     * @param cellphone 账号
     * @param password  密码
     */
    public void doLogin(String Xtoken, String cellphone, String password) {

        // The username travels in the URL query and the password in the form body. subscribeOn
        // moves the network call onto the IO scheduler, and observeOn brings onNext back to the
        // main thread so toasts and view callbacks run on the UI thread.
        Network.getLoginApi().login(Xtoken, cellphone, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<LoginBean>(mContext) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Adds this subscription to the inherited mDisposable so it is held with the
                // presenter's other requests. Every method below repeats this step.
                mDisposable.add(disposable);
            }

            @Override
            public void onNext(LoginBean bean) {
                super.onNext(bean);
                // A null bean is ignored, so neither a callback nor a toast follows.
                if (bean != null) {
                    if (bean.getError() == 0) {
                        // On error 0 the data string is saved as TOKEN_TAG before onLoginSuccess
                        // fires, so the view can read the new token as soon as it is notified.
                        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "TOKEN_TAG", bean.getData());
                        getInterface().onLoginSuccess();
                    } else {
                        // Only 106, 104 and 105 produce a toast, each from a string resource. For
                        // example, error 104 shows cell_not_registered. Any other nonzero code
                        // leaves the screen with no toast and no callback.
                        switch (bean.getError()) {
                            case 106:
                                ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.cell_phone_number_or_password_error));
                                break;
                            case 104:
                                ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.cell_not_registered));
                                break;
                            case 105:
                                ToastUtils.Companion.showToast(BaseApplication.getmContext(), mContext.getString(R.string.cell_nmeber_format_error));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 注册的时候，发送验证码
     *
     * @param cellphone 电话
     */
    public void registerSendSMS(String Xtoken, String cellphone, String countryCode, String invitationCode) {

        // Sends the cellphone, country code and invitation code as query values. Success is
        // reported through onGetRequestMessageSuccess, the same callback findSendSMS uses.
        Network.getLoginApi().sendActMessage(Xtoken, cellphone, countryCode, invitationCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<BaseBean>(mContext) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable.add(disposable);
            }

            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                if (bean.getError() == 0) {
                    getInterface().onGetRequestMessageSuccess();
                } else {
                    // Codes 107, 15, 1 and 105 show fixed string resources, 101 shows nothing, and
                    // any other code shows the server's own message text. For example, error 15
                    // shows too_quick, while an unlisted error such as 42 shows bean.getMessage().
                    switch (bean.getError()) {
                        case 107:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.already_register));//已经注册
                            break;
                        case 101:
                            // Code 101 ends with no toast and no callback, so the view receives
                            // nothing for it.
                            break;
                        case 15:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.too_quick));//请求过于频繁,请稍后重新
                            break;
                        case 1:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.send_message_fail));//发送短信失败
                            break;
                        case 105:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.cell_nmeber_format_error));
                            break;
                        default:
                            ToastUtils.Companion.showToast(mContext, bean.getMessage());
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 找回密码的时候，发送验证码
     *
     * @param cellphone 电话
     */
    public void findSendSMS(String Xtoken, String cellphone, String countryCode) {

        // Same request shape as registerSendSMS but without an invitation code, sent to the
        // findpwd endpoint. It uses the same success callback and the same error-to-toast mapping,
        // including the already_register text for code 107.
        Network.getLoginApi().sendFindActMessage(Xtoken, cellphone, countryCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<BaseBean>(mContext) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable.add(disposable);
            }

            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                if (bean.getError() == 0) {
                    getInterface().onGetRequestMessageSuccess();
                } else {
                    switch (bean.getError()) {
                        case 107:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.already_register));//已经注册
                            break;
                        case 101:
                            break;
                        case 15:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.too_quick));//请求过于频繁,请稍后重新
                            break;
                        case 1:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.send_message_fail));//发送短信失败
                            break;
                        case 105:
                            ToastUtils.Companion.showToast(mContext, mContext.getString(R.string.cell_nmeber_format_error));
                            break;
                        default:
                            ToastUtils.Companion.showToast(mContext, bean.getMessage());
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


    /**
     * 检查验证码
     *
     * @param cellphone 电话
     */
    public void checkCode(String Xtoken, String cellphone, String verificationCode) {

        // Sends the cellphone and the code as query values. The result drives checkCodeSuccess or
        // checkCodeFail on the view instead of a toast.
        Network.getLoginApi().checkCode("", cellphone, verificationCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<BaseBean>(mContext) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable.add(disposable);
            }

            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                // Code 0 calls checkCodeSuccess, 103 calls checkCodeFail and 1 toasts the server
                // message through the application context. Any other code is dropped with no
                // feedback.
                switch (bean.getError()) {
                    case 0:
                        getInterface().checkCodeSuccess();
                        break;
                    case 103:
                        getInterface().checkCodeFail();
                        break;
                    case 1:
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), bean.getMessage());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only forwards to BaseObServer and fires no view callback, so on a network
                // failure the view receives neither checkCodeSuccess nor checkCodeFail.
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 找回密码检查验证码
     *
     * @param cellphone 电话
     */
    public void findCheckCode(String Xtoken, String cellphone, String verificationCode) {

        // Same flow and result mapping as checkCode but on the findpwd endpoint. Here the code is
        // sent under the verificationCode query name instead of code.
        Network.getLoginApi().findCheckCode("", cellphone, verificationCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<BaseBean>(mContext) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable.add(disposable);
            }

            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                switch (bean.getError()) {
                    case 0:
                        getInterface().checkCodeSuccess();
                        break;
                    case 103:
                        getInterface().checkCodeFail();
                        break;
                    case 1:
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), bean.getMessage());
                        break;
                    default:
                        break;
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

    /**
     * 注册账号
     */
    public void signUp(String cellphone, String code, String countryCode, String invitationCode, String
            password) {
        // The cellphone, code, country code and invitation code travel as query values, and only
        // the password is sent as a form field.
        Network.getLoginApi().createAccount("", cellphone, code, countryCode, invitationCode, password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<LoginBean>(mContext) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable.add(disposable);
            }

            @Override
            public void onNext(LoginBean bean) {
                super.onNext(bean);
                // Every nonzero error is passed to signFail with its raw code, so the view decides
                // how to present it. Nothing is toasted here.
                switch (bean.getError()) {
                    //账号注册
                    case 0:
                        // As in doLogin, the returned data string is stored under TOKEN_TAG before
                        // signSuccess fires, so a successful signup leaves a stored token behind.
                        MySPUtils.getInstance().putString(BaseApplication.getmContext(), "TOKEN_TAG", bean.getData());
                        getInterface().signSuccess();
                        break;
                    default:
                        getInterface().signFail(bean.getError());
                        break;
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

    /**
     * 找回密码重置密码
     */
    public void findAccountReset(String verificationCode, String password) {
        // The reset sends only the verification code as a query value and the new password as a
        // form field. The cellphone is not part of this request.
        Network.getLoginApi().findAccountReset("", verificationCode, password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<LoginBean>(mContext) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable.add(disposable);
            }

            @Override
            public void onNext(LoginBean bean) {
                super.onNext(bean);
                // Success reuses signSuccess and failure reuses signFail, the same pair as signUp,
                // but no token is stored. The callback alone does not tell a view which of the two
                // flows finished.
                switch (bean.getError()) {
                    case 0:
                        getInterface().signSuccess();
                        break;
                    default:
                        getInterface().signFail(bean.getError());
                        break;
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
