/*
 * Callback for the help presenter; its one added method receives the country info bean after a
 * successful lookup.
 */
package com.zennedor.liuxue.feature.help.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.help.bean.CountryInfoBean;

public interface CountryInfoCallback extends BaseCallback {
    void onGetCityInfoSuccess(CountryInfoBean countryInfoBean);
}
