/*
 * Carries what the payment screen needs for one live order: the amount as a double and the live's
 * Chinese and English names, inside data, which stays null when the reply has none.
 */
package com.zennedor.liuxue.feature.live.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * A live order as the payment screen shows it (getOrderDetail).
 */
public class OrderDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double amount;
        private String liveCnName;
        private String liveEnName;

        public double getAmount() {
            return amount;
        }

        public String getLiveCnName() {
            return liveCnName;
        }

        public String getLiveEnName() {
            return liveEnName;
        }
    }
}
