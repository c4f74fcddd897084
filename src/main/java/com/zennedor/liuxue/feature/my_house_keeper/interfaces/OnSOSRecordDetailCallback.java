/*
 * Delivers a HKAlarmDetailBean on success; its failure method uses the same name,
 * onGetSOSListFail, as the one in OnSOSListCallback.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKAlarmDetailBean;

public interface OnSOSRecordDetailCallback extends BaseCallback{

    void onGetSOSListFail();

    void onGetSOSRecordDetailSuccess(HKAlarmDetailBean hkAlarmDetailBean);
}
