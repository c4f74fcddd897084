/*
 * Groups three result pairs: collecting, cancelling and loading the collected list. Only the list
 * success method carries data, a TSListBean.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;

/**
 * 收藏，获取收藏列表回调
 * 其中一个是收藏及取消收藏的回调
 * 一个是获取收藏列表的回调
 */
public interface OnTSCollectionCallback extends BaseCallback {

    void onTSCollectListCallbackSucess(TSListBean tsListBean);

    void onTSCollectListCallbackFail();

    void onTSCollectCallbackSuccess();

    void onTSCollectCallbackFail();


    void onTSCancelCollectCallbackSuccess();

    void onTSCancelCollectCallbackFail();


}
