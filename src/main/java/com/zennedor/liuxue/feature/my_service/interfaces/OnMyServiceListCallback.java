/*
 * Callback contract for loading the user's service list: success passes a MyServiceListBean, while
 * failure passes nothing.
 */
package com.zennedor.liuxue.feature.my_service.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;

public interface OnMyServiceListCallback extends BaseCallback {
    // 获取到服务列表
    void onGetMyServiceListSuccess(MyServiceListBean myServiceListBean);

    // 获取服务列表失败
    void onGetMyServiceListfail();
}
