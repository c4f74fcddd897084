/*
 * Receives agreement data, which ProductAgreementPresenter delivers only for a non-null response
 * whose error is zero.
 */
package com.zennedor.liuxue.feature.product.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.product.bean.ProductAgreementBean;

public interface ProductAgreementCallback extends BaseCallback {
    void getAgreementInfo(ProductAgreementBean productAgreementBean);
}
