/*
 * Declares only a success method, which hands over the new order as a TSCreateOrderBean.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSCreateOrderBean;

/**
 * Describe:讲座创建订单回调
 */
public interface OnTSCreateOrderCallback extends BaseCallback {

    void onTSCreateOrderSuccess(TSCreateOrderBean createOrderBean);

}
