/*
 * Main-thread callbacks MemberPresenter invokes after the rights fetch or user-info upload
 * returns.
 */
package com.zennedor.liuxue.feature.mine.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.mine.bean.MemberRightListBean;

public interface MemberRightsCallback extends BaseCallback {
    void OnGetMemberRightSuccess(MemberRightListBean memberRightListBean);
    void OnUpdataUserInfoSuccess();
    void OnUpdataUserInfoFail();
}
