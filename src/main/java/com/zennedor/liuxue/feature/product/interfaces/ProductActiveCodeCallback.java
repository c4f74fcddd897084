/*
 * Receives activation-code results from a presenter; ProductActiveCodePresenter calls
 * getActiveCodeInfoDiscount only when the discount response has error zero.
 */
package com.zennedor.liuxue.feature.product.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.product.bean.ProductActiveCodeBean;
import com.zennedor.liuxue.feature.product.bean.ProductDiscountBean;

public interface ProductActiveCodeCallback extends BaseCallback {
    void getActiveCodeInfo(ProductActiveCodeBean productActiveCodeBean);

    void getActiveCodeInfoDiscount(ProductDiscountBean productDiscountBean);
}
