/*
 * InfoPresenter calls onRequestSuccess only for replies whose error is 0.
 */
package com.zennedor.liuxue.feature.info.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.info.bean.InfoItemBean;

/**
 * Receives the news items of the news tab and of About us.
 */
public interface InfoItemCallback extends BaseCallback {

    void onRequestSuccess(InfoItemBean data);
}
