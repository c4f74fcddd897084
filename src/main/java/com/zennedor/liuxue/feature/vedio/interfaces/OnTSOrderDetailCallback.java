/*
 * Returns an order detail fetch. Its fail method has the same signature as OnTSDetailCallback's,
 * so one implementation serves both.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderDetailBean;

public interface OnTSOrderDetailCallback extends BaseCallback {

    void onTSDetailCallbackSuccess(TSOrderDetailBean tsOrderDetailBean);

    void onTSDetailCallbackFail();
}
