/*
 * Callback contract for reservation outcomes: MyReservePresenter reports success or failure, and
 * neither carries data.
 */
package com.zennedor.liuxue.feature.my_service.interfaces;

import com.zennedor.liuxue.base.BaseCallback;

public interface OnServiceReservedCallback extends BaseCallback {
    // 预约成功
    void onServiceReservedSuccess();

    // 预约失败
    void onServiceReservedFail();
}
