/*
 * Final sign-up step: the user enters a password, and the phone number, country code, VIP code and
 * verification code saved earlier in shared preferences are sent with it through
 * LoginPresenter.signUp. The outcome comes back through the LoginPrsenterCallback methods.
 * signFail marks the password field red and shows a clear button, and that button empties the
 * field and restores the grey underline. signSuccess closes this screen together with earlier
 * ones.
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
import com.zennedor.liuxue.feature.login.interfaces.LoginPrsenterCallback;
import com.zennedor.liuxue.feature.login.presenter.LoginPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

public class RegisterThreeActivity extends CommonBaseActivity implements View.OnClickListener, LoginPrsenterCallback {
    private Button bt_signupfree;
    private Button bt_error;
    TextView txt_error;
    EditText edit_number;
    View view_error;

    Intent intent;

    private LoginPresenter loginPresenter;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.register));
        // The activity is passed for both constructor arguments; it implements
        // LoginPrsenterCallback, and only signFail and signSuccess react to calls from it.
        loginPresenter = new LoginPresenter(this , this);

        bt_signupfree = (Button)findViewById(R.id.bt_registerthree_signupfree);
        bt_error = (Button)findViewById(R.id.bt_registerthree_error);
        edit_number = (EditText)findViewById(R.id.edit_registerthree_number);
        txt_error = (TextView)findViewById(R.id.txt_registerthree_error);
        view_error = findViewById(R.id.view_registerthree_error);
    }

    @Override
    protected void initData() {
        // Needs initView to have run first, because the listeners are set on the button fields
        // that initView looks up.
        setListener();
    }


    private void setListener(){
        bt_signupfree.setOnClickListener(this);
        bt_error.setOnClickListener(this);
    }

    public void onClick(View v) {
        // Each click is reported for analytics before the switch, including clicks that end in the
        // empty-password toast.
        MyUmengAEvent.INSTANCE.buttonClick(this);
        switch (v.getId()) {
            case R.id.bt_registerthree_signupfree:
                String mPhoneNumber = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "TEL_PHONE_NUMBER");
                String mPhoneCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "PHONE_CODE");
                String mVipCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "REGISTER_VIP_CODE");
                String mVerifyCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "PHONE_VERIFY_CODE");
                // Only an exactly empty field is rejected; a password of spaces goes on to signUp.
                if (edit_number.getText().toString().equals("")) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        Toast.makeText(RegisterThreeActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterThreeActivity.this, "password can't be empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The full number is the code followed by the phone number, and substring(1)
                    // drops the code's first character, so a stored code of "+86" sends "86" as
                    // the third argument; the stored code must be non-empty or substring throws.
                    loginPresenter.signUp(mPhoneCode + mPhoneNumber, mVerifyCode, mPhoneCode.substring(1)
                            , mVipCode, edit_number.getText().toString());
                }
                break;
            case R.id.bt_registerthree_error:
                // Undoes the error state that signFail sets, apart from the red text color on
                // txt_error, which is left as it is.
                edit_number.setText("");
                bt_error.setVisibility(View.INVISIBLE);
                view_error.setBackgroundColor(Color.parseColor("#CCCCCC"));
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onGetRequestMessageSuccess() {

    }

    @Override
    public void signFail(int errorCode) {
        // Code 102 shows a localized password-format toast and the red error state; code 1 shows
        // the same red state with no toast; any other code changes nothing on screen.
        if (errorCode == 102) {
            if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                Toast.makeText(RegisterThreeActivity.this, "密码格式错误",
                        Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(RegisterThreeActivity.this, "Password format error",
                        Toast.LENGTH_SHORT).show();
            }
            txt_error.setTextColor(Color.parseColor("#C71F4B"));
            bt_error.setVisibility(View.VISIBLE);
            view_error.setBackgroundColor(Color.parseColor("#C71F4B"));
        } else if (errorCode == 1) {
            txt_error.setTextColor(Color.parseColor("#C71F4B"));
            bt_error.setVisibility(View.VISIBLE);
            view_error.setBackgroundColor(Color.parseColor("#C71F4B"));
        }
    }

    @Override
    public void signSuccess() {
        // The count of 3 is passed to the base class, so this screen and the ones before it in the
        // sign-up flow close together.
        closeCurrentActivityAmount(3);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void checkCodeFail() {

    }

    @Override
    public void checkCodeSuccess() {

    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_register_three;
    }

}
