/*
 * Success and failure callbacks for a message list request that delivers a MessageListBean.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.MessageListBean;

public interface MessageListCallback extends BaseCallback {

    void onGetListSuccess(MessageListBean listBean);

    void onGetListFail();
}
