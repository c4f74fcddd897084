/*
 * Outcomes PasswordModifyPresenter reports after a password change request.
 */
package com.zennedor.liuxue.feature.mine.interfaces;

import com.zennedor.liuxue.base.BaseCallback;

public interface ModifyPasswordCallback extends BaseCallback {
    void OnPasswordSuccess();
    void OnPasswordModifyFail();
}
