/*
 * Hot class callbacks, with a success/failure pair for the paged list and another pair for a
 * single class detail.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.ClassDetailBean;
import com.zennedor.liuxue.feature.home.bean.HotClassRequestBean;

public interface HotClassCallBack extends BaseCallback {

    void onGetHotClassListSuccess(HotClassRequestBean requestBean);

    void onGetHotClassFail();

    /**
     * Receives the ClassDetailBean produced by getClassDetail.
     */
    void onGetHotClassDetailSuccess(ClassDetailBean classDetailBean);

    void onGetHotClassDetailFail();

}
