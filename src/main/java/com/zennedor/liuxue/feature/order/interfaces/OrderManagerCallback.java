package com.zennedor.liuxue.feature.order.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;

/**
 * Called only with a successful, non-empty page of orders.
 */
public interface OrderManagerCallback extends BaseCallback {
    void onGetOrderListSuccess(OrderListBean orderListBean);
}
