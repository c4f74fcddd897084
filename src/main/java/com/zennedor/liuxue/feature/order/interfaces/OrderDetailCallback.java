/*
 * View-side callback that OrderDetailPresenter calls with the order detail when the server reports
 * error code 0.
 */
package com.zennedor.liuxue.feature.order.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.order.bean.OrderDetailBean;

public interface OrderDetailCallback extends BaseCallback {
    void getOrderDetail(OrderDetailBean orderDetailBean);
}
