/*
 * Response holding at most one unpaid order under data. payTimeRemain is a long count of seconds,
 * so a countdown built from it runs in seconds, not milliseconds; a value of 90 means one minute
 * thirty.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * The user's unpaid order: seconds left to pay, its type ("course" for a video course) and id.
 */
public class HomePaddingTimeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long payTimeRemain;
        private String orderType;
        private int orderId;

        public long getPayTimeRemain() {
            return payTimeRemain;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getOrderId() {
            return orderId;
        }
    }
}
