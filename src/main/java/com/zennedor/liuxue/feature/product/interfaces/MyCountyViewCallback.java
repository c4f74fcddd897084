/*
 * Reports the country a user picks from product detail data, together with its list index.
 */
package com.zennedor.liuxue.feature.product.interfaces;

import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;

public interface MyCountyViewCallback {
    void onCountrySelected(ProductDetailBean.DataBean.CountriesBean bean, int index);
}
