/*
 * Collects a phone number, a dialling prefix and a VIP code, saves them to shared preferences and
 * asks LoginPresenter to send a registration SMS. Tapping the prefix row opens
 * SelectcountryoneActivity. The chosen code comes back as a PHONE_CODE event on RxBus, not as an
 * activity result. The presenter answers through LoginPrsenterCallback, and only
 * onGetRequestMessageSuccess acts here, by opening RegisterTwoActivity. The later register screens
 * read the saved keys TEL_PHONE_NUMBER, PHONE_CODE and REGISTER_VIP_CODE instead of receiving
 * intent extras.
 */
package com.zennedor.liuxue.feature.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.country.SelectcountryoneActivity;
import com.zennedor.liuxue.feature.login.interfaces.LoginPrsenterCallback;
import com.zennedor.liuxue.feature.login.presenter.LoginPresenter;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RegisterOneActivity extends CommonBaseActivity implements LoginPrsenterCallback {

    @BindView(R.id.bt_registerone_choosecode)
    TextView phoneCodeTv;
    @BindView(R.id.edit_registerone_phonenumber)
    EditText phoneEd;
    @BindView(R.id.edit_registerone_vipcode)
    EditText vipCodeEd;
    @BindView(R.id.bt_registerone_phoneerror)
    Button phoneError;
    @BindView(R.id.bt_registerone_vipcodeerror)
    Button vipError;
    @BindView(R.id.bt_registerone_submit)
    Button registerBtn;
    @BindView(R.id.bt_returnlogin)
    Button returnLogBtn;
    @BindView(R.id.view_phoneerror)
    View phoneViewLineError;
    @BindView(R.id.view_vipcodeerror)
    View vipViewLineError;
    @BindView(R.id.register_phone_code_rl)
    RelativeLayout selectPhoneCode;

    /**
     * Set at the start of initData, before the click subscriptions that call doRegister exist.
     */
    private LoginPresenter loginPresenter;


    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.register));
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(this, this);
        // Each subscription is handed to addDisposable in CommonBaseActivity rather than kept in a
        // field here.
        addDisposable(RxViewUtils.clicks(registerBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(RegisterOneActivity.this);
                //这里点击事件
                doRegister();

            }
        }));
        // This only opens the country picker; the selected code arrives later through the RxBus
        // subscription below.
        addDisposable(RxViewUtils.clicks(selectPhoneCode, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(RegisterOneActivity.this);
                Intent intent = new Intent(RegisterOneActivity.this, SelectcountryoneActivity.class);
                RegisterOneActivity.this.startActivity(intent);
            }
        }));

        // Every bus event is cast to EventMsg, so the subscription expects nothing else on the
        // bus; PHONE_CODE events carry the dialling digits without a plus sign.
        addDisposable(RxBus.getInstance().toObservable().map(new Function<Object, EventMsg>() {
            @Override
            public EventMsg apply(Object event) throws Exception {
                return (EventMsg) event;
            }
        }).subscribe(new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {

                if (msg.getMassageTag().equals("PHONE_CODE")) {
                    String string = msg.getMsg();
                    // The plus is added here, e.g. "44" becomes "+44", and this prefixed form is
                    // both shown and saved, which is why RegisterThreeActivity later drops the
                    // first character with substring(1).
                    String phoneCode = "+" + string;
                    // The binding's unbind sets this field to null, so an event arriving after
                    // that would otherwise reach a cleared view.
                    if (phoneCodeTv != null) {
                        phoneCodeTv.setText(phoneCode);
                    }
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE",
                            phoneCode);

                } else {
                    if (msg.getMsg().equals("close_request_register_SMS")) {
                    }
                }


            }
        }));

        addDisposable(RxViewUtils.clicks(returnLogBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(RegisterOneActivity.this);
                closeCurrentActivity();
            }
        }));
    }


    /**
     * Only an empty phone field is rejected, and the phone text is not trimmed; the VIP code is
     * trimmed and may be empty. The full number is prefix plus digits as typed, e.g. "+44" and
     * "12345" give "+4412345".
     */
    private void doRegister() {

        if (TextUtils.isEmpty(phoneEd.getText().toString())) {
            ToastUtils.Companion.showToast(BaseApplication.getmContext(),
                    getString(R.string.cell_phone_empty));
        } else {
            String phoneCode = phoneCodeTv.getText().toString();
            String phone = phoneEd.getText().toString();
            String phoneAll = phoneCode + phone;
            String vipCode = vipCodeEd.getText().toString().trim();
            // "china" when the app language is Chinese, otherwise "english"; RegisterTwoActivity's
            // resend uses the same rule.
            String language = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? "china" : "english";
            // Saved before the request so the next two screens can show the number, resend the SMS
            // and sign up using only preferences.
            MySPUtils.getInstance().putString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER",
                    phoneEd.getText().toString());
            MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE",
                    phoneCodeTv.getText().toString());
            MySPUtils.getInstance().putString(BaseApplication.getmContext(), "REGISTER_VIP_CODE",
                    vipCode);
            loginPresenter.registerSendSMS("", phoneAll, language, vipCode);
        }

    }


    @Override
    public void onGetRequestMessageSuccess() {

        // No extras are added because RegisterTwoActivity reads everything it needs from the saved
        // preferences.
        Intent intent = new Intent();
        intent.setClass(this, RegisterTwoActivity.class);
        startActivity(intent);
    }

    /**
     * This and the remaining callback methods come from the shared presenter interface and do
     * nothing on this screen.
     */
    @Override
    public void signFail(int errorCode) {

    }

    @Override
    public void signSuccess() {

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
        return R.layout.activity_register_one;
    }

}
