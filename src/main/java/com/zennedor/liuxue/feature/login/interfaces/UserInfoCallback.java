/*
 * Callback that UserInfoPresenter invokes with the parsed bean when a user-info response has error
 * 0.
 */
package com.zennedor.liuxue.feature.login.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;

public interface UserInfoCallback extends BaseCallback {
    /**
     * 获取用户信息
     */
    void OnGetUserInfoSuccess(UserInfoBean userInfoBean);
}
