/*
 * Holds one order's refund record under data as four strings taken from the reply: the order code,
 * the time the refund was applied for, and the time and reason of its rejection. A null string
 * means the reply left that value out.
 */
package com.zennedor.liuxue.feature.order.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * The refund record of an order (REFUND_RECORD): when it was applied for, and when and why it was
 * rejected.
 */
public class OrderRefundProcessBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String rejectTime;
        private String refuseReason;
        private String createTime;

        public String getCode() {
            return code;
        }

        public String getRejectTime() {
            return rejectTime;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
