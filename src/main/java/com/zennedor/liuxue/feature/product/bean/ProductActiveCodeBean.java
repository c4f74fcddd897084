package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of the activation-code lookup (PRODUCT_ACTIVE_CODE); only its status is read.
 */
public class ProductActiveCodeBean extends BaseBean {
}
