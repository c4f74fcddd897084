/*
 * Success and failure callbacks for a message list request that delivers a MessageNewListBean.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.MessageNewListBean;

public interface MessageNewListCallback extends BaseCallback {

    void onGetNewListSuccess(MessageNewListBean newListBean);

    void onGetNewListFail();
}
