/*
 * Receives LiveListPresenter's results; an empty list arrives as a failure, not as a success.
 */
package com.zennedor.liuxue.feature.live.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.live.bean.LiveListBean;

public interface LiveListCallback extends BaseCallback {
    void onGetLiveListSuccess(LiveListBean bean);

    void onGetLiveListFailed(String msg);
}
