/*
 * Reports a SafetyCustomer result or a bare failure; its method names match
 * OnHKGetUserListCallback although the payload type differs.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyCustomer;

public interface OnHKGetSafeCustmerListCallback extends BaseCallback{

    void OnHKGetUserList(SafetyCustomer safetyCustomer);

    void OnHKGetUserListFail();
}
