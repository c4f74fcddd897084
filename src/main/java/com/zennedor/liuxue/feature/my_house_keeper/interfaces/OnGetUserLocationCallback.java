/*
 * Pairs a success and a failure method for a user location result, and another pair for an SOS
 * detail result; neither failure method carries a reason.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserLocationBean;

public interface OnGetUserLocationCallback extends BaseCallback{

    void onGetUserLocationSuccess(HKUserLocationBean hkUserLocationBean);

    void onGetUserLocationFail();

    void onGetSOSDetail(HKSOSDetailBean hksosDetailBean);

    void onGetSOSFail();
}
