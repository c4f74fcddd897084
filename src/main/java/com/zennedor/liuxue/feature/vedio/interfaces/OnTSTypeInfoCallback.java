/*
 * Returns a category list fetch: the success method carries a TSTypeListBean, and the failure
 * method carries no data.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSTypeListBean;

/**
 * Describe:获取讲座分类列表回调
 */
public interface OnTSTypeInfoCallback extends BaseCallback {

    void onTSTypeInfoCallbackSuccess(TSTypeListBean tsTypeListBean);

    void onTSTypeInfoCallbackFail();

}
