/*
 * Delivers a SafetyDetailBean on success, or a failure call that passes no data to the
 * implementer.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyDetailBean;

public interface OnSafetyDetailCallback extends BaseCallback {

    void onGetDetailSuccess(SafetyDetailBean safetyDetailBean);

    void onGetDetailFailed();
}
