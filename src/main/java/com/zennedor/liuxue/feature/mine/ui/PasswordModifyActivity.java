/*
 * Lets the user set a new password that is typed twice. A button click runs doChangePassword,
 * which checks that both fields are filled, equal and match REGEX_PASSWORD before handing the
 * password to PasswordModifyPresenter. Each failed check shows its own toast and stops there. The
 * presenter answers through OnPasswordSuccess, which toasts and closes the screen, or
 * OnPasswordModifyFail, which only toasts so the user can try again.
 */
package com.zennedor.liuxue.feature.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.mine.interfaces.ModifyPasswordCallback;
import com.zennedor.liuxue.feature.mine.presenter.PasswordModifyPresenter;

import java.util.regex.Pattern;

public class PasswordModifyActivity extends CommonBaseActivity implements ModifyPasswordCallback{

    @BindView(R.id.edit_login_password)
    EditText edit_login_password;

    @BindView(R.id.edit_login_password_more)
    EditText edit_login_password_more;

    @BindView(R.id.pw_modify_btn)
    Button pw_modify_btn;

    private PasswordModifyPresenter mPasswordModifyPresenter;
    /**
     * Requires 8 to 18 letters or digits that are neither all letters nor all digits. "abc12345"
     * passes; "abcdefgh" and "12345678" fail, and so does "abc 1234" because of the space.
     */
    private String REGEX_PASSWORD = "^(?![a-zA-Z]+$)(?![0-9]+$)[A-Za-z0-9]{8,18}$";

    @Override
    protected int initViewLayout() {
        return R.layout.activity_password_modify;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Password_modification));
    }

    @Override
    protected void initData() {
        // The presenter is created before the listener is attached, so a click always finds it
        // set.
        mPasswordModifyPresenter = new PasswordModifyPresenter(this,this);
        pw_modify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangePassword();
            }
        });

    }

    private void doChangePassword() {
        String pwFirst = edit_login_password.getText().toString();
        String pwMore = edit_login_password_more.getText().toString();
        // The checks run in this order: empty, mismatch, then format. Only the first problem found
        // is reported.
        if(!TextUtils.isEmpty(pwFirst) && !TextUtils.isEmpty(pwMore)){
            if(pwFirst.equals(pwMore)){
                if(Pattern.matches(REGEX_PASSWORD,pwFirst)){
                    // Only the first field is sent, since it has just been shown equal to the
                    // second.
                    mPasswordModifyPresenter.modifyPassword(pwFirst);
                }else {
                    ToastUtils.Companion.showToast(this,getString(R.string.Please_more_8_letters));
                }
            }else {
                ToastUtils.Companion.showToast(this,getString(R.string.Inconsistent_passwords_entered));
            }
        }else {
            ToastUtils.Companion.showToast(this,getString(R.string.please_enter_password));
        }
    }

    @Override
    public void OnPasswordSuccess() {
        ToastUtils.Companion.showToast(this,getString(R.string.password_modify_success));
        closeCurrentActivity();
    }

    @Override
    public void OnPasswordModifyFail() {
        ToastUtils.Companion.showToast(this,getString(R.string.Password_modification_failed));
    }
}
