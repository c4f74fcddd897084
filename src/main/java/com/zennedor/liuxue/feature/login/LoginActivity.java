/*
 * Runs the phone-and-password login screen. Clicks go through one shared handler, and login
 * requests go to a LoginPresenter that reports back through onLoginSuccess. Until the first
 * successful login, the login button opens a consent dialog, and its confirm button sends the
 * login instead. The dialling code comes from shared preferences on each resume, and RxBus
 * PHONE_CODE events update it. After a successful login the screen either closes or, if the
 * starting intent asked for it, fetches user info first and closes when that returns.
 */
package com.zennedor.liuxue.feature.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.country.SelectcountryoneActivity;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.interfaces.LoginPrsenterCallback;
import com.zennedor.liuxue.feature.login.interfaces.UserInfoCallback;
import com.zennedor.liuxue.feature.login.presenter.LoginPresenter;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;
import com.zennedor.liuxue.feature.login.ui.FindAccountOneActivity;
import com.zennedor.liuxue.feature.login.ui.RegisterOneActivity;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.InputMethodUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxBus;

public class LoginActivity extends CommonBaseActivity implements View.OnClickListener, UserInfoCallback, LoginPrsenterCallback {
    private TextView txt_help;
    private Button bt_signup, bt_password_error, bt_phonenumber_error, bt_login;
    private EditText edit_phonenumber, edit_password;
    View view_phonenumber, view_password;
    Intent intent;
    @BindView(R.id.bt_login_choosecode)
    TextView phoneCodeTv;
    private RelativeLayout bt_choosecode;
    private LoginPresenter mLoginPresenter;
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * Set from the starting intent; decides whether onLoginSuccess fetches user info before
     * closing.
     */
    private boolean isNeedGetUserInfo;
    /**
     * Built lazily by showSecurityDialog and reused on every later call; onLoginSuccess dismisses
     * it if it exists.
     */
    private Dialog securityDialog;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initTitle();
        txt_help = findViewById(R.id.txt_help);
        bt_signup = findViewById(R.id.bt_signup);
        bt_login = findViewById(R.id.bt_login);
        edit_phonenumber = findViewById(R.id.edit_login_phonenumber);
        edit_password = findViewById(R.id.edit_login_password);
        bt_phonenumber_error = findViewById(R.id.bt_phonenumber_error);
        bt_password_error = findViewById(R.id.bt_password_error);
        view_phonenumber = findViewById(R.id.view_phonenumber);
        view_password = findViewById(R.id.view_password);
        bt_choosecode = findViewById(R.id.login_phone_code_rl);
        setListener();
    }

    @Override
    protected void argIntent(Intent intent) {
        // A missing extra yields false, so by default the screen closes straight after login.
        isNeedGetUserInfo = intent.getBooleanExtra("getUserInfo",false);
    }

    @Override
    protected void initData() {
        // Both presenters get this activity as their callback, so their results come back through
        // the overridden callback methods below.
        mLoginPresenter = new LoginPresenter(this, this);
        mUserInfoPresenter = new UserInfoPresenter(this, this);
        // The subscription is handed to addDisposable so its lifetime follows the activity's.
        // Every bus object is cast to EventMsg, and only the PHONE_CODE tag has an effect here.
        addDisposable(RxBus.getInstance().toObservable().map(o -> (EventMsg) o).subscribe(msg -> {
            if (msg.getMassageTag().equals("PHONE_CODE")) {
                // For example, a message of "44" becomes "+44". It is shown right away and saved,
                // so the next getData call on resume shows the same value.
                final String phoneCode = "+" + msg.getMsg();
                if (phoneCodeTv != null) {
                    phoneCodeTv.setText(phoneCode);
                }
                MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE", phoneCode);
            } else if (msg.getMassageTag().equals("LOGIN_SUCCESS")) {
            }
        }));
        // A non-empty "from" extra shows a long toast, in English or Chinese by app language,
        // saying the account is logged in elsewhere.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            Toast.makeText(this, !LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? "your login accout has been in other places" : "你的账号已在其他地方登录", Toast.LENGTH_LONG).show();
        }
    }

    public void getUserInfo(){
        // Reads the saved token under TOKEN_TAG; the result arrives in OnGetUserInfoSuccess.
        mUserInfoPresenter.getUserInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"TOKEN_TAG"),false);
    }

    private void setListener() {
        txt_help.setOnClickListener(this);
        bt_signup.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_phonenumber_error.setOnClickListener(this);
        bt_password_error.setOnClickListener(this);
        bt_choosecode.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the country picker, so the shown code
        // always matches the saved one.
        getData();
    }

    private void getData() {
        String code = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PHONE_CODE");
        // With nothing saved yet, the label falls back to "+86".
        if (TextUtils.isEmpty(code)) {
            phoneCodeTv.setText("+86");
        } else {
            phoneCodeTv.setText(code);
        }
    }


    @Override
    public void onClick(View view) {
        // Logs an analytics event for every click, before the view is checked.
        MyUmengAEvent.INSTANCE.buttonClick(this);
        switch (view.getId()) {
            case R.id.bt_login:
                // isNotFirst stays false until a login succeeds, so the consent dialog is shown on
                // every login attempt until then.
                if (!MySPUtils.getInstance().getBoolean(BaseApplication.getmContext(), "isNotFirst")) {
                    showSecurityDialog();
                } else {
                    // The number, code and alias are saved before the empty check, so they persist
                    // even when no request is sent.
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER", edit_phonenumber.getText().toString());
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE", phoneCodeTv.getText().toString());
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "JPUSH_ALIAS", phoneCodeTv.getText().toString() + edit_phonenumber.getText().toString());
                    if (!edit_phonenumber.getText().toString().equals("") && !edit_password.getText().toString().equals("")) {
                        // The account is the code label plus the typed number, e.g. "+86" and
                        // "12345" give "+8612345". The first argument is always an empty string
                        // here.
                        mLoginPresenter.doLogin("", phoneCodeTv.getText().toString() + edit_phonenumber.getText().toString(), edit_password.getText().toString());
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), getString(R.string.cell_phone_password_empty));
                    }
                }
                break;
            // Clears the password field, hides its clear button and resets the divider colour
            // under the field.
            case R.id.bt_password_error:
                edit_password.setText("");
                bt_password_error.setVisibility(View.INVISIBLE);
                view_password.setBackgroundColor(Color.parseColor("#CCCCCC"));
                break;
            case R.id.bt_phonenumber_error:
                edit_phonenumber.setText("");
                bt_phonenumber_error.setVisibility(View.INVISIBLE);
                view_phonenumber.setBackgroundColor(Color.parseColor("#CCCCCC"));
                break;
            case R.id.bt_signup:
                // The shared intent field is reassigned for each navigation click; it holds no
                // state between clicks.
                intent = new Intent(this, RegisterOneActivity.class);
                startActivity(intent);
                break;
            case R.id.login_phone_code_rl:
                startActivity(new Intent(this, SelectcountryoneActivity.class));
                break;
            case R.id.txt_help:
                intent = new Intent(this, FindAccountOneActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the user can't leave the screen with it; every other key goes
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnGetUserInfoSuccess(UserInfoBean bean) {
        // Reached only when isNeedGetUserInfo was true, so the screen closes only after user info
        // arrives.
        closeCurrentActivity();
    }

    @Override
    public void onLoginSuccess() {
        // The dialog is only dismissed if it was created, which happens only on a login before the
        // first success.
        if(securityDialog!=null){
            securityDialog.dismiss();
        }
        // Marking isNotFirst here means later login clicks skip the consent dialog and log in
        // directly.
        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "isNotFirst", true);
        InputMethodUtils.HideKeyboard(edit_phonenumber);
        // The alias is set before the screen may close, whichever branch runs next.
        setJPAlias();
        if (isNeedGetUserInfo){
            getUserInfo();
        }else {
            closeCurrentActivity();
        }
    }
    /**
     * The other presenter callbacks take no action on this screen.
     */
    @Override
    public void checkCodeFail() {

    }

    @Override
    public void checkCodeSuccess() {

    }

    @Override
    public void onGetRequestMessageSuccess() {

    }

    @Override
    public void signFail(int code) {

    }

    @Override
    public void signSuccess() {

    }

    private void showSecurityDialog() {
        // The dialog and its listeners are built once; later calls only show it again, keeping the
        // same text spans.
        if (securityDialog == null) {
            securityDialog = new Dialog(this, R.style.dialog);
            // Neither back nor an outside touch closes it, so only the cancel or confirm buttons
            // dismiss it.
            securityDialog.setCancelable(false);
            securityDialog.setCanceledOnTouchOutside(false);
            View view = View.inflate(this, R.layout.dialog_activity_sercurity, null);
            TextView msgNoticeTv = view.findViewById(R.id.sercurity_tv_msgnotice);
            TextView cancelTv = view.findViewById(R.id.sercurity_tv_cancel);
            TextView positiveTv = view.findViewById(R.id.sercurity_tv_positive);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msgNoticeTv.getText());
            // LinkMovementMethod is needed for the ClickableSpans below to get touch events.
            msgNoticeTv.setMovementMethod(LinkMovementMethod.getInstance());
            // Fixed character ranges of the layout's notice text become links, TextClick(1) and
            // TextClick(2). If that text is shorter than these offsets, setSpan throws.
            spannableStringBuilder.setSpan(new TextClick(1), 43, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new TextClick(2), 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgNoticeTv.setText(spannableStringBuilder);
            // The colour has zero alpha, so tapping a link shows no highlight.
            msgNoticeTv.setHighlightColor(Color.parseColor("#00ffffff"));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling only closes the dialog; nothing is saved and isNotFirst stays
                    // false.
                    securityDialog.dismiss();
                }
            });
            positiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming runs the same save, check and doLogin steps as the direct login
                    // path. The dialog stays open until onLoginSuccess dismisses it.
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER", edit_phonenumber.getText().toString());
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE", phoneCodeTv.getText().toString());
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "JPUSH_ALIAS", phoneCodeTv.getText().toString() + edit_phonenumber.getText().toString());
                    if (!edit_phonenumber.getText().toString().equals("") && !edit_password.getText().toString().equals("")) {
                        mLoginPresenter.doLogin("", phoneCodeTv.getText().toString() + edit_phonenumber.getText().toString(), edit_password.getText().toString());
                    } else {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), getString(R.string.cell_phone_password_empty));
                    }
                }
            });
            securityDialog.setContentView(view);
        }
        securityDialog.show();
    }

    /**
     * A clickable link in the consent notice; its value picks which screen opens.
     */
    private class TextClick extends ClickableSpan {
        private int value;

        public TextClick(int i) {
            value = i;

        }

        @Override
        public void onClick(@NonNull View widget) {
            // Only value 2 opens SecretActivity; any other value, including 1, opens
            // ServiceProActivity.
            if (value == 2) {
                startActivity(SecretActivity.class);
            } else {
                startActivity(ServiceProActivity.class);

            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the text colour is set and super is not called, so the default link underline
            // is not applied.
            ds.setColor(Color.parseColor("#C89C3C"));
        }
    }
}
