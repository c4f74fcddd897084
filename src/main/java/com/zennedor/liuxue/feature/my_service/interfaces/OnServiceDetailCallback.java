/*
 * Callback contract for a service detail request: MyReserveServiceDetailPresenter calls success
 * with the bean, or failure with no data.
 */
package com.zennedor.liuxue.feature.my_service.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceDetailBean;

public interface OnServiceDetailCallback extends BaseCallback {
    // 获取服务详情
    void onServiceDetailSuccess(MyServiceDetailBean myServiceDetailBean);

    // 获取服务详情失败
    void onServiceDetailFail();
}
