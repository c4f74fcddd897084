/*
 * Teacher callbacks: a success/failure pair for the paged TeacherRequestBean list and another pair
 * for a single TeacherDetailBean.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.TeacherDetailBean;
import com.zennedor.liuxue.feature.home.bean.TeacherRequestBean;

public interface TeacherCallBack extends BaseCallback {

    void onGetTeacherListSuccess(TeacherRequestBean requestBean);

    void onGetTeacherListFail();

    /**
     * The parameter is named dataBean but carries the whole TeacherDetailBean reply.
     */
    void onGetTeacherDetailSuccess(TeacherDetailBean dataBean);

    void onGetTeacherDetailFail();

}
