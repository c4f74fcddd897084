/*
 * Returns one course detail fetch: the success method carries a TSDetailBean, and failure carries
 * no data.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;

/**
 * Describe:根据指定的ID获取指定讲座回调
 */
public interface OnTSDetailCallback extends BaseCallback {

    void onTSDetailCallbackSuccess(TSDetailBean tsDetailBean);

    void onTSDetailCallbackFail();
}
