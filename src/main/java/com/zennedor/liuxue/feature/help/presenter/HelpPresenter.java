/*
 * Looks up emergency-call data for a location and hands it to the view callback. The public method
 * fills in missing coordinates from saved defaults and requests the country info on an IO thread.
 * It handles the answer on the main thread, storing it through LocationUtils before notifying the
 * callback. Each subscription is collected in the inherited mDisposable container.
 */
package com.zennedor.liuxue.feature.help.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.help.bean.CountryInfoBean;
import com.zennedor.liuxue.feature.help.interfaces.CountryInfoCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.LocationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HelpPresenter extends BasePresenter<CountryInfoCallback> {
    /**
     * Kept for the LocationUtils calls made inside the observer; the same context is also passed
     * to the base presenter.
     */
    private Context mContext;
    public HelpPresenter(Context context, CountryInfoCallback baseCallback) {
        super(context, baseCallback);
        mContext = context;
    }

    /**
     * 获取当前location的应急电话
     */
    public void getCountryEmergencyCall(String latitude, String longitude) {
        // An empty or null latitude falls back to the DEFAULT_LATITUDE value saved in shared
        // preferences, so "" becomes the stored value while "31.2" is used as given; longitude
        // below follows the same rule.
        String latitudeString = (TextUtils.isEmpty(latitude)) ? MySPUtils.getInstance().getString(BaseApplication.getmContext(), "DEFAULT_LATITUDE") : latitude;
        String longitudeString = (TextUtils.isEmpty(longitude)) ? MySPUtils.getInstance().getString(BaseApplication.getmContext(), "DEFAULT_LONGITUDE") : longitude;
        // The token header is sent as an empty string. The request runs on the IO scheduler and
        // results arrive on the Android main thread, so the callback may touch views.
        Network.getCountryInfoApi().getCountryInfo("", latitudeString, longitudeString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<CountryInfoBean>(BaseApplication.getmContext()) {
                    @Override
                    public void onNext(CountryInfoBean countryInfoBean) {
                        super.onNext(countryInfoBean);
                        // On success the bean is stored in LocationUtils before the callback
                        // fires, so the callback already sees the updated stored data.
                        if (isMessageReturnSuccess(countryInfoBean)) {
                            if (countryInfoBean != null) {
                                LocationUtils.getLocationUtils(mContext).setLocationEmergencyCallData(countryInfoBean);
                                getInterface().onGetCityInfoSuccess(countryInfoBean);
                            }
                        } else {
                            // Error code 1 clears the stored emergency-call data; any other error
                            // code leaves the earlier data in place.
                            if (countryInfoBean.getError() == 1) {
                                LocationUtils.getLocationUtils(mContext).setLocationEmergencyCallData(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the inherited mDisposable container after the
                        // base observer has handled it.
                        mDisposable.add(d);
                    }
                });
    }
}
