/*
 * Reply bean carrying the purchase agreement text under data.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of PRODUCT_AGREEMENT: the agreement as HTML in both languages.
 */
public class ProductAgreementBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both versions come in one reply, so switching language needs no new request; either may
         * be null if the reply lacks it.
         */
        private String cnAgreement;
        private String enAgreement;

        public String getCnAgreement() {
            return cnAgreement;
        }

        public String getEnAgreement() {
            return enAgreement;
        }
    }
}
