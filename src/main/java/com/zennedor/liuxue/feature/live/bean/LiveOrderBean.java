/*
 * Wraps the order id returned when adding or checking a live order; a zero id, which is also the
 * int default, means no pending order exists.
 */
package com.zennedor.liuxue.feature.live.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Answer of orderAdd and checkIsExistOrder; orderId 0 means there is no (pending) order.
 */
public class LiveOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;

        public int getOrderId() {
            return orderId;
        }
    }
}
