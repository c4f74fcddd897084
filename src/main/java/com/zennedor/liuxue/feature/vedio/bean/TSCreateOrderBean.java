/*
 * Same shape as TSChcekPaddingBean: call getData, then getOrderId, which reads 0 if the reply
 * lacks the field.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Answer of tsCreateOrder: the id of the new course order.
 */
public class TSCreateOrderBean extends BaseBean {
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
