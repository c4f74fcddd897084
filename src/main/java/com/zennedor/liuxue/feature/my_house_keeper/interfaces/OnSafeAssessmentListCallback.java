/*
 * Delivers a SafeAssessmentListBean on success, or a bare failure with no reason attached.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafeAssessmentListBean;

public interface OnSafeAssessmentListCallback extends BaseCallback{
    void onGetAssessmentSuccess(SafeAssessmentListBean bean);

    void onGetAssessmentFail();
}
