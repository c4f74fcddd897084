/*
 * Submits a service reservation with the user's name, the country, city and university ids, a
 * reservation id, a time, a subject and major, and four test score fields. doReserve calls
 * doUserReserveService. doHKReserve takes the same fields plus an int hkService and calls
 * doHKReserveService. Both run on the IO scheduler, are observed on the main thread and handle the
 * reply the same way. Error 0 calls onServiceReservedSuccess, while any other code calls
 * onServiceReservedFail and then shows the server's message as a toast.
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

public class MyReservePresenter extends BasePresenter<OnServiceReservedCallback> {
    public MyReservePresenter(Context context, OnServiceReservedCallback callback) {
        super(context, callback);
    }

    /**
     * The token is read through MySPUtils under "TOKEN_TAG" at call time. The other twelve
     * arguments are passed to doUserReserveService in the order they are declared, from name
     * through toeflKouyu.
     */
    public void doReserve(String name, int countryId, int cityId, int uniId, String reservedId,
                          String time, String xueke, String major,
                          String toeflYuyan, String toeflDuxie, String toeflTingli, String toeflKouyu) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getHkApi().doUserReserveService(
                token,
                name, countryId, cityId, uniId,
                reservedId,
                time,
                xueke, major, toeflYuyan,
                toeflDuxie, toeflTingli, toeflKouyu)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // On failure the callback is told first, and then the toast shows the
                        // message from the same BaseBean. The success path shows no toast.
                        if (baseBean.getError() == 0) {
                            ((OnServiceReservedCallback) getInterface()).onServiceReservedSuccess();
                        } else {
                            ((OnServiceReservedCallback) getInterface()).onServiceReservedFail();
                            ToastUtils.Companion.showToast(mContext, baseBean.getMessage());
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
                        // The Disposable is added to mDisposable, which holds the presenter's
                        // subscriptions.
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Takes the same fields as doReserve, in the same order, and appends hkService as the last
     * argument to doHKReserveService. The reply is handled just as in doReserve.
     */
    public void doHKReserve(String name, int countryId, int cityId, int uniId,
                            String reservedId,
                            String time,
                            String xueke,
                            String major,
                            String toeflYuyan,
                            String toeflDuxie,
                            String toeflTingli,
                            String toeflKouyu,
                            int hkService
    ) {
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        Network.getHkApi().doHKReserveService(
                token,
                name, countryId, cityId, uniId,
                reservedId, time,
                xueke, major,
                toeflYuyan, toeflDuxie,
                toeflTingli, toeflKouyu, hkService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean basebean) {
                        super.onNext(basebean);
                        // For example, a reply with error 0 calls only onServiceReservedSuccess. A
                        // reply with error 1, or any other nonzero code, calls
                        // onServiceReservedFail and then toasts basebean.getMessage().
                        if (basebean.getError() == 0) {
                            ((OnServiceReservedCallback) getInterface()).onServiceReservedSuccess();
                        } else {
                            ((OnServiceReservedCallback) getInterface()).onServiceReservedFail();

                            ToastUtils.Companion.showToast(mContext, basebean.getMessage());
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
                        // This subscription is kept in the same mDisposable as any doReserve
                        // request made on this presenter.
                        mDisposable.add(d);
                    }
                });
    }
}
