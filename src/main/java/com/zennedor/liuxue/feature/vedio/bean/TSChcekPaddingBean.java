/*
 * Wraps the pending-order answer in a single-field DataBean. getData returns null when the reply
 * has no data object, so check it before reading orderId.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Answer of checkVideoOrderPadding; orderId is the course's pending order, 0 when there is none.
 */
public class TSChcekPaddingBean extends BaseBean {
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
