/*
 * Holds the discount reply's one payload, a double total, next to whatever fields BaseBean
 * contributes; callers read it through getData.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of PRODUCT_DISCOUNT: data is the discounted total for all copies.
 */
public class ProductDiscountBean extends BaseBean {
    private double data;

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}
