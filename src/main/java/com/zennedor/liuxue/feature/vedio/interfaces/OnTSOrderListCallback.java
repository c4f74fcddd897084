/*
 * Returns an order list fetch: the success method carries a TSOrderListBean, and the failure
 * method carries no data.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderListBean;

/**
 * Describe:获取讲座订单列表回调
 */

public interface OnTSOrderListCallback extends BaseCallback {

    void onTSOrderListCallbackSuccess(TSOrderListBean tsOrderDetailBean);

    void onTSOrderListCallbackFail();
}
