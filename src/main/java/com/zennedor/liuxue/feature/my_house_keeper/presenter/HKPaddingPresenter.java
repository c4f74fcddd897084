/*
 * Sends a housekeeper appointment decision to the server and loads that appointment's cancellation
 * details, reporting back to an OnServiceDetailCallback. Each request reads the login token stored
 * under "TOKEN_TAG", runs on the io scheduler and delivers its result on the main thread. Each
 * Disposable is added to the inherited mDisposable so the base presenter can cancel requests still
 * in flight. A response with a nonzero error code is shown as a toast when it carries a message.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnServiceDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

public class HKPaddingPresenter extends BasePresenter<OnServiceDetailCallback> {

    public HKPaddingPresenter(Context mContext, OnServiceDetailCallback interfazes) {
        super(mContext, interfazes);
        this.mContext = mContext;
    }


    /**
     * The result code decides how many screens close after a successful submit: 1 closes only the
     * current activity, 0 calls closeCurrentActivityAmount2(2), and any other value closes
     * nothing. For example, paddingRequre(15, "busy", 0) posts 15, "busy", 0 and the zone id, then
     * closes the screens through the amount-2 call.
     */
    public void paddingRequre(int appointID, String reason, int result) {
        // The device's default time-zone id, such as "Europe/London", is sent with the decision.
        Network.getHkApi().HKPadding(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), appointID, reason, result, TimeZone.getDefault().getID()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<BaseBean>(mContext) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                // Error code 0 is the only value treated as success; any other code goes to the
                // message branch.
                if (bean.getError() == 0) {
                    if (result == 1) {
                        CommonBaseActivity.closeCurrentActivity();
                    } else if (result == 0) {
                        CommonBaseActivity.closeCurrentActivityAmount2(2);
                    }
                } else {
                    // TextUtils.isEmpty is true for both null and "", so neither produces an empty
                    // toast.
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtils.Companion.showToast(mContext, bean.getMessage());
                    }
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
                // Registering the subscription lets the presenter dispose it together with its
                // other requests.
                mDisposable.add(d);
            }
        });

    }

    /**
     * On success the detail bean goes to onServiceDetailSuccess. On a server error only a toast is
     * shown and no fail callback runs.
     */
    public void paddingDetail(final int appointId) {

        Network.getHkApi().getHKCancelDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), appointId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObServer<MyServiceDetailBean>(mContext) {
            @Override
            public void onNext(MyServiceDetailBean bean) {
                super.onNext(bean);
                if (bean.getError() == 0) {
                    // The callback may already be gone, so the result is dropped rather than
                    // delivered to a null interface.
                    if (getInterface() != null) {
                        getInterface().onServiceDetailSuccess(bean);
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtils.Companion.showToast(mContext, bean.getMessage());
                    }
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
                mDisposable.add(d);
            }
        });
    }
}
