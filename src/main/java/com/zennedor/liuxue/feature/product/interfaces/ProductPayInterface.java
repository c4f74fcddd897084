/*
 * Receives payment results from ProductPayPresenter: the request data needed to start a WeChat or
 * Alipay payment, and onPaySuccess when either result query returns error zero.
 */
package com.zennedor.liuxue.feature.product.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;

public interface ProductPayInterface extends BaseCallback {
    void onGetWXRequestInfoSuccess(ProductPayRequestBean productPayRequestBean);

    void onGetALIRequestInfoSuccess(ProductALIRequestBean productALIRequestBean);

    void onPaySuccess();
}
