/*
 * Signals the result of a create step: success with no data, or failure with a string value.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;

public interface OnNewAssessmentCallback extends BaseCallback{

    void onCreateSuccess();

    void onCreateFailed(String failValue);
}
