/*
 * Turns a latitude/longitude pair into a formatted address with two requests in sequence.
 * checkIsInChina first asks the Amap reverse-geocode service for the country. An onISChinaCallback
 * built in getAmapLocation then sends a second request, to Amap's detail service for a point in
 * China or to Google's geocoder for anywhere else. Both branches report to the same
 * onAmapLocationDetailCallback, passed in with each call rather than the presenter's listener. Any
 * failure of the country check counts as "not China", so Google is the fallback.
 */
package com.zennedor.liuxue.feature.my_house_keeper.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.AmapIsCHINALocationBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.AmapLocationBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.GoogleLocationBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onAmapLocationDetailCallback;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onISChinaCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LocationPresenter extends BasePresenter {
    /**
     * The constructor's context, used to build each BaseObServer in this class.
     */
    private Context mContext;

    public LocationPresenter(Context context, BaseCallback callback) {
        super(context, callback);
        mContext = context;
    }


    /**
     * 获取地址详情
     */
    public void getAmapLocation(float Latitude, float longititude, onAmapLocationDetailCallback amapLocationDetailCallback) {
        // The branch choice is deferred to this callback, so the detail request starts only after
        // the country request has answered.
        onISChinaCallback callback = new onISChinaCallback() {
            @Override
            public void onLocationIsChina() {
                // Amap takes the point as "longitude,latitude".
                Network.getLocationDetail().getAmapLocationDetail("json", longititude + "," + Latitude, "YOUR_AMAP_KEY", 500, "all")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObServer<AmapLocationBean>(mContext) {
                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull AmapLocationBean amapLocationBean) {
                                super.onNext(amapLocationBean);
                                // Amap signals success with the status "1". Any other status
                                // reports a failure instead of an address.
                                if (amapLocationBean != null && amapLocationBean.getStatus().equals("1")) {
                                    // The formatted address from the regeocode block is the result
                                    // handed to the caller.
                                    amapLocationDetailCallback.getAmapLocationDetailSuccess(amapLocationBean.getRegeocode().getFormatted_address());
                                } else {
                                    amapLocationDetailCallback.getAmapLocationDetailFail();
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                super.onError(e);
                                // Network or parsing errors end in the same failure callback as a
                                // bad status.
                                amapLocationDetailCallback.getAmapLocationDetailFail();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                super.onSubscribe(d);
                                mDisposable.add(d);
                            }
                        });



            }

            @Override
            public void onLocationISNOTChina() {
                // Google takes "latitude,longitude", the reverse of the Amap order.
                Network.getGoogleLocationDetail().getGoogleLocationDetail(Latitude + "," + longititude, "YOUR_GOOGLE_API_KEY")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObServer<GoogleLocationBean>(mContext) {
                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull GoogleLocationBean googleLocationBean) {
                                super.onNext(googleLocationBean);
                                // Google signals success with the status "OK". The address of the
                                // first result is used.
                                if (googleLocationBean != null && googleLocationBean.getStatus().equals("OK")) {
                                    amapLocationDetailCallback.getAmapLocationDetailSuccess(googleLocationBean.getResults().get(0).getFormatted_address());

                                } else {
                                    amapLocationDetailCallback.getAmapLocationDetailFail();
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                super.onError(e);
                                // Errors from the Google request report the same failure as a bad
                                // status.
                                amapLocationDetailCallback.getAmapLocationDetailFail();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                super.onSubscribe(d);
                                mDisposable.add(d);
                            }
                        });
            }

            @Override
            public void onLocationFail() {

            }
        };
        // Returns at once; the address arrives later, on the main thread, through
        // amapLocationDetailCallback.
        checkIsInChina(Latitude, longititude, callback);

    }


    /**
     * Asks Amap for the point's country and calls exactly one of onLocationIsChina or
     * onLocationISNOTChina once the request ends.
     */
    public void checkIsInChina(float Latitude, float longititude, onISChinaCallback callback) {
        Network.getLocationDetail().getAmapLocationISChina("json", longititude + "," + Latitude, "YOUR_AMAP_KEY", 500, "all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<AmapIsCHINALocationBean>(mContext) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AmapIsCHINALocationBean amapLocationBean) {
                        super.onNext(amapLocationBean);
                        // A non-"1" status, an empty country, an unmatched country name and a
                        // request error all fall through to onLocationISNOTChina.
                        if (amapLocationBean != null && amapLocationBean.getStatus().equals("1")) {
                            String country = amapLocationBean.getRegeocode().getAddressComponent().getCountry();
                            if (!TextUtils.isEmpty(country)) {
                                // Either of the two accepted country names counts as China, so
                                // replies in either language pick the Amap branch.
                                if (country.equals("中国") || country.equals("China")) {
                                    callback.onLocationIsChina();
                                } else {

                                    callback.onLocationISNOTChina();
                                }
                            } else {

                                callback.onLocationISNOTChina();
                            }
                        } else {

                            callback.onLocationISNOTChina();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // An error also picks the non-China branch, so the caller still gets an
                        // answer through the Google request.
                        callback.onLocationISNOTChina();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }


}
