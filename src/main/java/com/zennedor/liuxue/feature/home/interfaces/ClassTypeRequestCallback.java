/*
 * Receives the result of the class type list request.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.ClassTypeRequestBean;

import java.util.List;
import java.util.Map;

public interface ClassTypeRequestCallback extends BaseCallback {

    /**
     * Delivers the reply together with a map from Integer keys to lists of its DataBean type.
     */
    void onGetClassTypeSuccess(ClassTypeRequestBean classTypeBean,
                               Map<Integer, List<ClassTypeRequestBean.DataBean>> classTypeMap);
}
