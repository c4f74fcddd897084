/*
 * Reports the outcome of an order submission; ProductOrderPresenter calls orderCommitFail both for
 * a nonzero error response and for a failed request.
 */
package com.zennedor.liuxue.feature.product.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.product.bean.ProductAddOrderBean;

public interface ProductOrderCallback extends BaseCallback {
    void orderCommitSuccess(ProductAddOrderBean productAddOrderBean);

    void orderCommitFail();
}
