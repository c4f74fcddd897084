/*
 * Fetches the current user's profile with a token and turns it into cached data, preference flags
 * and a customer-service chat login. A response with error 0 is saved through UserDataUtils and
 * sets four boolean preference keys from which parts of the data are present. It then notifies the
 * callback if one is set and calls ChatClientUtil.loginKefu. An error whose message contains 403
 * logs the user out. When isFormActivity is true, the success path ends by closing the current
 * activity.
 */
package com.zennedor.liuxue.feature.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.interfaces.UserInfoCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.UserDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoCallback> {

    public UserInfoPresenter(Context context, UserInfoCallback callback) {
        super(context, callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String token, boolean isFormActivity) {
        // A null or empty token returns at once, with no request, no callback and no activity
        // closing.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Network.getUserInfoApi().login(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<UserInfoBean>(mContext) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposable.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                // Only errors whose message contains 403 trigger userLogout, and every other
                // failure is swallowed. Because super.onError is not called, BaseObServer's error
                // handling does not run for this request.
                if (e.getMessage() != null && e.getMessage().contains("403")) {
                    UserDataUtils.getInstance().userLogout();
                }
            }

            @Override
            public void onNext(UserInfoBean bean) {
                super.onNext(bean);
                // A nonzero error code does nothing, so no flags are rewritten and the previously
                // stored values stay.
                if (bean.getError() == 0) {
                    UserDataUtils.getInstance().saveUserDataInfo(bean);
                    // SHOULD_HAVE_SERVANT is true only when the field equals exactly 1. For
                    // example, a value of 0 or 2 both store false.
                    if (bean.getData().getShouldHaveServant() == 1) {
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "SHOULD_HAVE_SERVANT", true);
                    } else {
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "SHOULD_HAVE_SERVANT", false);
                    }
                    // HAVE_HK, AM_I_HK and AM_I_LECTURER are each set from whether the matching
                    // object is non-null. Both branches write a value, so a true flag left by an
                    // earlier response is overwritten.
                    if (bean.getData().getMyServant() != null) {
                        UserDataUtils.getInstance().saveHKDataInfo(bean);
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "HAVE_HK", true);
                    } else {
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "HAVE_HK", false);
                    }
                    if (bean.getData().getServant() != null) {
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "AM_I_HK", true);
                    } else {
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "AM_I_HK", false);
                    }

                    if (bean.getData().getLecturer() != null) {
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "AM_I_LECTURER", true);
                    } else {
                        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "AM_I_LECTURER", false);
                    }
                    // The callback is guarded against null, so this presenter can run without a
                    // view attached.
                    if (getInterface() != null) {
                        getInterface().OnGetUserInfoSuccess(bean);
                    }
                    // Only StringIndexOutOfBoundsException from the chat login is caught here. The
                    // finally block still closes the activity when isFormActivity is true, whether
                    // or not that login throws.
                    try {
                        LogUtils.Companion.d("环信---》获取用户信息接口登录客服");
                        ChatClientUtil.getInstance().loginKefu(mContext);
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } finally {
                        if (isFormActivity) {
                            CommonBaseActivity.closeCurrentActivity();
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
}
