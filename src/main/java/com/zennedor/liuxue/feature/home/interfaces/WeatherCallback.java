/*
 * Success and failure callbacks for the weather request, delivering the WeatherBean from
 * getWeatherInfo.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.WeatherBean;

public interface WeatherCallback extends BaseCallback {

    void onWeatherInfoSuccess(WeatherBean weatherBean);

    void onWeatherInfoFail();

}
