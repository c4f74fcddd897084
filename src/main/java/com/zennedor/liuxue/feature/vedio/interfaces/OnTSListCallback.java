/*
 * Holds two result pairs. One carries TSListBean for course lists, and the other carries
 * ClassQueryListBean for the keyword query.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.ClassQueryListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;

/**
 * Describe:获取讲座列表信息
 * <p>
 * 回调获取到的讲座数据
 */
public interface OnTSListCallback extends BaseCallback {

    void onTSListCallbackSuccess(TSListBean tsListBean);

    void onTSListCallbackFail();

    void onGetCourseListSuccess(ClassQueryListBean classQueryListBean);

    void onGetCourseListFail();
}
