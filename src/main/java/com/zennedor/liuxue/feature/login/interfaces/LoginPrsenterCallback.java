/*
 * View callbacks that LoginPresenter invokes on the main thread for login, code and account
 * results.
 */
package com.zennedor.liuxue.feature.login.interfaces;

import com.zennedor.liuxue.base.BaseCallback;

public interface LoginPrsenterCallback extends BaseCallback {
    void onLoginSuccess();

    void onGetRequestMessageSuccess();

    void checkCodeSuccess();

    void checkCodeFail();

    void signSuccess();

    void signFail(int error);
}
