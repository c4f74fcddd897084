/*
 * Third screen of account recovery: it reads a new password from a text field and asks
 * LoginPresenter to reset the account with it and the verification code saved in shared
 * preferences. The presenter's results come back through this activity's callback methods. On
 * success it closes earlier screens and opens LoginActivity. On failure codes 102 or 1 it colors
 * the label and underline and shows a clear button that undoes that marking.
 */
package com.zennedor.liuxue.feature.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.login.interfaces.LoginPrsenterCallback;
import com.zennedor.liuxue.feature.login.presenter.LoginPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

/**
 * Implementing both the click listener and the presenter callback lets one object receive button
 * taps and reset results.
 */
public class FindAccountThreeActivity extends CommonBaseActivity implements View.OnClickListener, LoginPrsenterCallback {
    private Button bt_signupfree, bt_error;
    EditText edit_number;
    private LoginPresenter loginPresenter;
    TextView txt_error;
    View view_error;

    Intent intent;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_find_account_three;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.findaccount));
        // Passing this activity twice makes it both the presenter's context and the target of its
        // result callbacks.
        loginPresenter = new LoginPresenter(this, this);
        bt_signupfree = (Button) findViewById(R.id.bt_registerthree_signupfree);
        bt_error = (Button) findViewById(R.id.bt_registerthree_error);

        edit_number = (EditText) findViewById(R.id.edit_registerthree_number);
        txt_error = (TextView) findViewById(R.id.txt_registerthree_error);
        view_error = findViewById(R.id.view_registerthree_error);

    }

    @Override
    protected void initData() {

        setListener();

    }

    private void setListener() {
        bt_signupfree.setOnClickListener(this);
        bt_error.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to MyUmengAEvent first, whichever button was pressed.
        MyUmengAEvent.INSTANCE.buttonClick(this);
        switch (v.getId()) {
            // The clear button empties the field, hides itself and sets the underline back to gray
            // after signFail marked it. It does not reset the label color set in signFail.
            case R.id.bt_registerthree_error:
                edit_number.setText("");
                bt_error.setVisibility(View.INVISIBLE);
                view_error.setBackgroundColor(Color.parseColor("#CCCCCC"));

                break;
            case R.id.bt_registerthree_signupfree:

                String phone = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER");
                String code = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PHONE_CODE");
                String vipCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "REGISTER_VIP_CODE");
                // Of the four stored strings, only PHONE_VERIFY_CODE is sent with the reset
                // request.
                String phoneCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PHONE_VERIFY_CODE");
                // The check compares against an exact empty string, so input of only spaces such
                // as "  " still reaches the presenter.
                if (!edit_number.getText().toString().equals("")) {
                    loginPresenter.findAccountReset(phoneCode, edit_number.getText().toString());
                } else {
                    // The message language follows the app's language setting, not the device
                    // locale.
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "password can't be empty", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void signSuccess() {
        // The base class is asked to close 3 activities, and then LoginActivity is started.
        closeCurrentActivityAmount(3);
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void signFail(int code) {
        // Only codes 102 and 1 change the screen, and both apply the same coloring and show the
        // clear button. Only 102 also shows a toast. Any other code leaves the screen unchanged,
        // with no message.
        if (code == 102) {
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                Toast.makeText(this, "密码格式错误", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Password format error", Toast.LENGTH_SHORT).show();
            }

            txt_error.setTextColor(Color.parseColor("#C71F4B"));
            bt_error.setVisibility(View.VISIBLE);
            view_error.setBackgroundColor(Color.parseColor("#C71F4B"));
        } else if (code == 1) {
            txt_error.setTextColor(Color.parseColor("#C71F4B"));
            bt_error.setVisibility(View.VISIBLE);
            view_error.setBackgroundColor(Color.parseColor("#C71F4B"));
        }

    }

    /**
     * The remaining callbacks are left empty, so this screen reacts only to signSuccess and
     * signFail.
     */
    @Override
    public void checkCodeSuccess() {

    }

    @Override
    public void checkCodeFail() {

    }


    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onGetRequestMessageSuccess() {

    }
}
