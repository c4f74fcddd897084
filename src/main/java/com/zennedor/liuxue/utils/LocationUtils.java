/*
 * Keeps location-derived facts in shared preferences through MySPUtils: a fallback coordinate pair
 * written on construction, the current country name and code, and that country's police, fire and
 * ambulance numbers. Callers build an instance, which seeds the defaults, then feed it either a
 * platform Address or a CountryInfoBean. Both setters write the same CURRENT_COUNTRY and
 * CURRENT_CODE keys, so whichever runs last decides those values. The China check is handed on to
 * LocationPresenter.checkIsInChina.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.feature.help.bean.CountryInfoBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.onISChinaCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.LocationPresenter;

/**
 * 定位相关：判断坐标是否在中国（高德web逆地理），保存当前所在国家及其紧急电话
 * (CURRENT_COUNTRY, CURRENT_CODE, CURRENT_110/119/120)，以及定位不到时的默认坐标 (DEFAULT_LATITUDE/LONGITUDE)。
 */
public class LocationUtils {

    //默认坐标：上海
    private static final String DEFAULT_LATITUDE = "31.23691";
    private static final String DEFAULT_LONGITUDE = "121.50109";

    public LocationUtils() {
        MySPUtils sp = MySPUtils.getInstance();
        // Only the latitude key is tested. When it is empty, both coordinates are written
        // together, so later constructions leave the stored pair untouched.
        if (TextUtils.isEmpty(sp.getString(BaseApplication.getmContext(), MySPUtils.DEFAULT_LATITUDE))) {
            sp.putString(BaseApplication.getmContext(), MySPUtils.DEFAULT_LATITUDE, DEFAULT_LATITUDE);
            sp.putString(BaseApplication.getmContext(), MySPUtils.DEFAULT_LONGITUDE, DEFAULT_LONGITUDE);
        }
    }

    public static LocationUtils getLocationUtils(Context context) {
        // A new instance is built on every call, so the seeding check in the constructor runs each
        // time.
        return new LocationUtils();
    }

    /**
     * 通过高德web逆地理判断坐标是否在中国
     */
    public void isInChinaWeb(double latitude, double longitude, onISChinaCallback callback) {
        // The coordinates are narrowed to float before being handed on, and the callback is passed
        // through unchanged.
        new LocationPresenter(BaseApplication.getmContext(), null).checkIsInChina((float) latitude, (float) longitude, callback);
    }

    /**
     * 保存系统逆地理得到的国家名和国家代码
     */
    public void setLocationCountryData(Address address) {
        if (address == null) return;
        // An empty field leaves the previously stored value in place, unlike
        // setLocationEmergencyCallData, which writes every key on each call.
        if (!TextUtils.isEmpty(address.getCountryName())) {
            MySPUtils.getInstance().putString(BaseApplication.getmContext(), MySPUtils.CURRENT_COUNTRY, address.getCountryName());
        }
        if (!TextUtils.isEmpty(address.getCountryCode())) {
            MySPUtils.getInstance().putString(BaseApplication.getmContext(), MySPUtils.CURRENT_CODE, address.getCountryCode());
        }
    }

    /**
     * 保存当前所在国家及其报警、消防、急救电话；null 表示该位置没有国家信息，清空已保存的
     */
    public void setLocationEmergencyCallData(CountryInfoBean countryInfoBean) {
        CountryInfoBean.DataBean data = countryInfoBean == null ? null : countryInfoBean.getData();
        boolean chinese = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese();
        Context context = BaseApplication.getmContext();
        MySPUtils sp = MySPUtils.getInstance();
        // The stored country name follows the app language from LanguageSettingUtils, not the
        // device locale. A Chinese setting stores getCountryCnName, and any other language stores
        // getCountryEnName.
        sp.putString(context, MySPUtils.CURRENT_COUNTRY, data == null ? "" : chinese ? data.getCountryCnName() : data.getCountryEnName());
        sp.putString(context, MySPUtils.CURRENT_CODE, data == null ? "" : data.getCountryCode());
        sp.putString(context, MySPUtils.CURRENT_110, data == null ? "" : data.getPolice());
        sp.putString(context, MySPUtils.CURRENT_119, data == null ? "" : data.getFire());
        sp.putString(context, MySPUtils.CURRENT_120, data == null ? "" : data.getAmbulance());
    }
}
