/*
 * News callbacks: detail success, plus list success and failure.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.HomeInfoDetailBean;
import com.zennedor.liuxue.feature.home.bean.HomeNewBean;

public interface HomeInfoCallback extends BaseCallback {

    /**
     * The detail request has no failure method of its own in this interface.
     */
    void onGetNewsDetailSuccess(HomeInfoDetailBean detailBean);

    void onGetNewListSuccess(HomeNewBean newBean);

    void onGetNewListFail();

}
