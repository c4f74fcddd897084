/*
 * Reply bean for an Alipay pay request; getData() is null when the reply has no data, so the
 * string must be checked before it is passed on.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of an Alipay pay request: data is the order info string for PayTask.payV2.
 */
public class ProductALIRequestBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
