/*
 * Reports a HKUserBean result or a failure with no argument; the same method names appear in two
 * sibling callbacks with other payloads.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserBean;

public interface OnHKGetUserListCallback extends BaseCallback{

    void OnHKGetUserList(HKUserBean userBean);

    void OnHKGetUserListFail();
}
