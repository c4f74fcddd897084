/*
 * Callback contract for a city lookup: success delivers the parsed MySelectCityBean, while failure
 * carries no data.
 */
package com.zennedor.liuxue.feature.my_service.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_service.bean.MySelectCityBean;

public interface OnCityListCallback extends BaseCallback {
    // 获取到城市
    void onGetCitySuccess(MySelectCityBean mySelectCityBean);

    // 获取城市失败
    void onGetCityFail();
}
