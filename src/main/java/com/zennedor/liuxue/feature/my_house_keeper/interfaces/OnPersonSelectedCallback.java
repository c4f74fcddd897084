/*
 * Passes the chosen HKHistoryUserListBean.DataListBean entry to a listener; unlike most of its
 * siblings, it does not extend BaseCallback.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.feature.my_house_keeper.bean.HKHistoryUserListBean;

public interface OnPersonSelectedCallback {
    void OnPersonSelected(HKHistoryUserListBean.DataListBean dataListBean);
}
