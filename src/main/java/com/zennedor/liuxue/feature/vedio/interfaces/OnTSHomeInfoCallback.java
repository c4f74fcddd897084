/*
 * Returns the home screen fetch: the success method carries a TSHomeBean, and the failure method
 * carries nothing.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSHomeBean;

/**
 * 获取首页讲座相关内容数据信息回调
 */
public interface OnTSHomeInfoCallback extends BaseCallback {


    void onTSHomeInfoCallbackSuccess(TSHomeBean tsHomeBean);

    void onTSHomeInfoCallbackFail();


}
