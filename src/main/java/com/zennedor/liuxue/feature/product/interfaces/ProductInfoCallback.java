/*
 * Receives the results of the product requests in ProductInfoPresenter: the category list, the
 * products of one category, one product's detail and the comparison data of a category. Each
 * method is called on the main thread, and only for a response with error zero.
 */
package com.zennedor.liuxue.feature.product.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.bean.ProductTypeInfo;
import com.zennedor.liuxue.feature.product.bean.ProductTypeListBean;

public interface ProductInfoCallback extends BaseCallback {
    void getProductTypeSuccess(ProductTypeListBean productTypeListBean);

    void getProductListSuccess(ProductListBean productListBean);

    void getProductDetailSuccess(ProductDetailBean productDetailBean);

    void getProductCompare(ProductTypeInfo productTypeInfo);
}
