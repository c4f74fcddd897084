/*
 * Wraps one DataBean of seven strings returned by the pay-request call. A caller copies them one
 * for one into the payment request it hands on. Every value is a string, the timestamp included,
 * so it passes through exactly as the server sent it, with no number formatting.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of a WeChat pay request: the fields of the PayReq handed to the WeChat SDK.
 */
public class ProductPayRequestBean extends BaseBean {
    /**
     * Null when the reply carries no data object; check before reading the fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        /**
         * A Java field cannot be named package, which is why this one is packageValue.
         */
        private String packageValue;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
