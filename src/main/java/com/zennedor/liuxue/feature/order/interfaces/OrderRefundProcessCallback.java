/*
 * Receives the refund record that OrderRefundPresenter.getRefundRecord loads, only when the
 * response's error code is 0.
 */
package com.zennedor.liuxue.feature.order.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.order.bean.OrderRefundProcessBean;

public interface OrderRefundProcessCallback extends BaseCallback {
    void onGetRefundRecordSuccess(OrderRefundProcessBean orderRefundProcessBean);
}
