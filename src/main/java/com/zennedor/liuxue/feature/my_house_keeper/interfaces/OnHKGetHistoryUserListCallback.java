/*
 * Delivers one HKHistoryUserListBean page on success; the failure method passes no data, so
 * callers cannot tell why it failed.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKHistoryUserListBean;

public interface OnHKGetHistoryUserListCallback extends BaseCallback{
    void OnHKGetUserList(HKHistoryUserListBean bean);

    void OnHKGetUserListFail();
}
