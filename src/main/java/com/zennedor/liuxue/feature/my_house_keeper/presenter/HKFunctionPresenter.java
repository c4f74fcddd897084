/*
 * Sends three housekeeper service actions to the server: adding a message to a service, finishing
 * it with a level, and cancelling it. Each method reads the login token from shared preferences
 * through the application context at call time and attaches the device's time zone ID. The request
 * runs on an IO thread and its result is handled on the main thread. On an error code of 0, every
 * method calls CommonBaseActivity.closeCurrentActivityAmount2(2); any other code goes to
 * reseivceStatusERRORCheck, and none of them calls the OnSOSRecordDetailCallback.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSOSRecordDetailCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

public class HKFunctionPresenter extends BasePresenter<OnSOSRecordDetailCallback> {
    public HKFunctionPresenter(Context mContext, OnSOSRecordDetailCallback onSOSRecordDetailCallback) {
        super(mContext, onSOSRecordDetailCallback);
    }

    public void hkAddMessage(int serviceID, String message) {
        // The token is looked up on each call rather than stored, so a token saved after this
        // presenter was built is still used. TimeZone.getDefault().getID() sends an ID such as
        // "Asia/Shanghai" for the device's current zone.
        Network.getHkApi().hkAddMessage(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), serviceID, message, TimeZone.getDefault().getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the subscription in the shared mDisposable with this presenter's
                        // other requests.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        super.onNext(value);
                        // On success this calls closeCurrentActivityAmount2 with an argument of 2
                        // rather than notifying a callback. A nonzero result hands
                        // reseivceStatusERRORCheck the numeric code, not the server message.
                        if (value.getError() == 0) {
                            CommonBaseActivity.closeCurrentActivityAmount2(2);
                        } else {
                            reseivceStatusERRORCheck(value.getError());
                        }
                    }

                    // Transport failures get only BaseObServer's handling; no follow-up action
                    // runs here.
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
     * Same sequence as hkAddMessage, with level passed last, after the time zone ID, to match the
     * HKFinishService parameter order.
     */
    public void hkFinishService(int serviceID, String message, int level) {
        Network.getHkApi().HKFinishService(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), serviceID, message, TimeZone.getDefault().getID(), level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        super.onNext(value);
                        if (value.getError() == 0) {
                            CommonBaseActivity.closeCurrentActivityAmount2(2);
                        } else {
                            reseivceStatusERRORCheck(value.getError());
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
     * Same sequence as hkAddMessage, but against HKCancelService; message is sent along with the
     * cancellation.
     */
    public void HKCancelService(int serviceId, String message) {
        Network.getHkApi().HKCancelService(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), serviceId, message, TimeZone.getDefault().getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        super.onNext(value);
                        if (value.getError() == 0) {
                            CommonBaseActivity.closeCurrentActivityAmount2(2);
                        } else {
                            reseivceStatusERRORCheck(value.getError());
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
