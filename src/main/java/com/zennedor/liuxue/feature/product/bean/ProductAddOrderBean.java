/*
 * Reply bean holding the id of the order just created, inside data.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of PRODUCT_ADD_ORDER: the new order's id.
 */
public class ProductAddOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 0 when the reply omits it, so a 0 cannot be told apart from a missing id.
         */
        private int orderId;

        public int getOrderId() {
            return orderId;
        }
    }
}
