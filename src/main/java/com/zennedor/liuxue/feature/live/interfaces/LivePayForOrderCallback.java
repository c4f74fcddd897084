/*
 * Receives LivePayForOrderPresenter's results: the order detail, the request data for paying by
 * Alipay or WeChat, and confirmation that payment succeeded. There is no failure method for
 * payment info or payment results.
 */
package com.zennedor.liuxue.feature.live.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.live.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;

public interface LivePayForOrderCallback extends BaseCallback {
    void onGetOrderDetailSuccess(OrderDetailBean bean);

    void onGetOrderDetailFailed(String msg);

    void onGetALIRequestInfoSuccess(ProductALIRequestBean bean);

    void onPaySuccess();

    void onGetWXRequestInfoSuccess(ProductPayRequestBean bean);
}
