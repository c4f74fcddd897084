/*
 * Returns a HKSOSListBean on success, or signals a failure that carries no argument.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKSOSListBean;

public interface OnSOSListCallback extends BaseCallback{

    void onGetSOSListSuccess(HKSOSListBean hksosListBean);

    void onGetSOSListFail();
}
