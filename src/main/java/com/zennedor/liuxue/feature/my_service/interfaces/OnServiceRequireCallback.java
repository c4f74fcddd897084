/*
 * Callback contract for a user cancel request: MyCancelPresenter calls the success method with a
 * MyUserCancelBean, or the failure method with no data.
 */
package com.zennedor.liuxue.feature.my_service.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_service.bean.MyUserCancelBean;

public interface OnServiceRequireCallback extends BaseCallback {
    // 取消成功
    void onServiceDetailSuccess(MyUserCancelBean myServiceDetailBean);

    // 取消失败
    void onServiceDetailFail();
}
