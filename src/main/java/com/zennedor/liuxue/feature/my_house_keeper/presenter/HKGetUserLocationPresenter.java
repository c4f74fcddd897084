/*
 * Fetches, for a given id, either a user's location or an emergency service detail from the
 * housekeeper API and hands the parsed bean to OnGetUserLocationCallback. Both methods read the
 * token from shared preferences at call time, run on an IO thread and deliver on the main thread.
 * Each registers its subscription in the shared mDisposable and splits the response into one
 * success callback and one failure callback.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserLocationBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnGetUserLocationCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HKGetUserLocationPresenter extends BasePresenter<OnGetUserLocationCallback> {
    public HKGetUserLocationPresenter(Context mContext, OnGetUserLocationCallback onGetUserLocationCallback) {
        super(mContext, onGetUserLocationCallback);
        this.mContext = mContext;
    }

    /**
     * id is sent with the token to getUserLocation. The success callback receives the whole
     * HKUserLocationBean, not just its data.
     */
    public void getUserLocation(int id) {
        Network.getHkApi().getUserLocation(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HKUserLocationBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(HKUserLocationBean value) {
                        super.onNext(value);

                        // Success needs both an error code of 0 and a non-null data object. A
                        // code-0 response with no data, or any nonzero code, goes to
                        // onGetUserLocationFail, which carries no reason.
                        if (value.getError() == 0 && value.getData() != null) {
                            if (getInterface() != null) {
                                getInterface().onGetUserLocationSuccess(value);
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onGetUserLocationFail();
                            }
                        }
                    }

                    // Network or parse failures stop at BaseObServer.onError, so neither location
                    // callback is called for them.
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
     * The emergency detail follows the same rule as the location lookup: onGetSOSDetail only when
     * the code is 0 and data is present, and onGetSOSFail otherwise.
     */
    public void getEmergencyDetail(int serviceID) {
        Network.getHkApi().getEmergencyDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), serviceID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HKSOSDetailBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(HKSOSDetailBean value) {
                        super.onNext(value);

                        if (value.getError() == 0 && value.getData() != null) {
                            if (getInterface() != null) {
                                getInterface().onGetSOSDetail(value);
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onGetSOSFail();
                            }
                        }
                    }

                    // As with the location lookup, a transport failure calls neither SOS callback.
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
