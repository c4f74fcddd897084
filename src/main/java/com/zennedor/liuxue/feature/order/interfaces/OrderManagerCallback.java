package com.zennedor.liuxue.feature.order.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;

/**
 * Called with each successful page of orders, empty pages included.
 */
public interface OrderManagerCallback extends BaseCallback {
    void onGetOrderListSuccess(OrderListBean orderListBean);
}
