/*
 * Receives LiveDetailPresenter's outcome: only the data part of the response on success, and
 * otherwise the server message.
 */
package com.zennedor.liuxue.feature.live.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.live.bean.LiveDetail;

public interface LiveDetailCallback extends BaseCallback {
    void onGetLiveDetailSuccess(LiveDetail.DataBean data);

    void onGetLiveDetailFail(String msg);

}
