/*
 * Receives LiveBuyPresenter's results: redeeming a live session by invite code, creating an order,
 * and checking for an existing order. Code redemption hands over the whole response bean whether
 * it succeeds or fails.
 */
package com.zennedor.liuxue.feature.live.interfaces;

import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.live.bean.LiveOrderBean;

public interface LiveBuyCallback extends BaseCallback {
    void onBuyByCodeSuccess(BaseBean bean);

    void onBuyByCodeFailed(BaseBean bean);

    void orderAddSuccess(LiveOrderBean bean);

    void orderAddFailed(String msg);



    void checkExistOrderSuccess(LiveOrderBean bean);

    void checkOrderFailed(String msg);
}
