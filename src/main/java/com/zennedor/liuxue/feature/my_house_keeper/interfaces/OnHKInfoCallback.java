/*
 * Declares only a success method taking a HKINFOBean and adds no failure method of its own.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKINFOBean;

public interface OnHKInfoCallback extends BaseCallback {
    void getHKInfoSuccess(HKINFOBean hkinfoBean);
}
