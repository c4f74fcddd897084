/*
 * Splits an order check into two outcomes; only the error path passes the TSChcekPaddingBean for
 * inspection.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSChcekPaddingBean;

/**
 * 讲座订单状态检查回调
 */
public interface OnOrderCheckCallback extends BaseCallback {

    void orderStatusRight();

    void orderStatusERROR(TSChcekPaddingBean chcekPaddingBean);

}
