/*
 * Hands back a HKMessageListBean when the message list arrives, or signals failure without any
 * detail.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKMessageListBean;

public interface OnHKMessageListCallback extends BaseCallback{
    void onMessageGetSuccess(HKMessageListBean hkMessageListBean);

    void onMessageGetFail();
}
