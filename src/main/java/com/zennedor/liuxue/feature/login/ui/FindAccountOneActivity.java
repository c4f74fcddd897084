/*
 * First step of recovering an account: the user types a phone number, picks a dialing code on
 * another screen and asks for an SMS code. The chosen code comes back as an RxBus event. The bare
 * number and the code are saved in MySPUtils under TEL_PHONE_NUMBER and PHONE_CODE, so the later
 * screens can rebuild the full number. LoginPresenter reports back through LoginPrsenterCallback,
 * and only onGetRequestMessageSuccess acts here, by opening FindAccountTwoActivity.
 */
package com.zennedor.liuxue.feature.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class FindAccountOneActivity extends CommonBaseActivity implements LoginPrsenterCallback {
    @BindView(R.id.bt_findone_error)
    Button phoneError; //感叹号

    @BindView(R.id.view_findone_error)
    View phoneViewLineError; //下方横线

    @BindView(R.id.edit_finone_phonenumber)
    EditText phoneEd; //电话号

    @BindView(R.id.bt_findone_choosecode)
    TextView phoneCodeTv; //选择区域

    @BindView(R.id.bt_findaccone_submit)
    Button registerBtn;

    private LoginPresenter loginPresenter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_find_account;
    }

    @Override
    protected void initView() {
        // The presenter takes this activity as both context and callback, and it is created here,
        // before any click can reach doRegister.
        loginPresenter = new LoginPresenter(this, this);
        initTitle();
        setTitleText(getString(R.string.findaccount));
        // Each click stream goes through addDisposable so the base class can dispose of it, and
        // every click is reported through MyUmengAEvent before the action runs.
        addDisposable(RxViewUtils.clicks(registerBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(FindAccountOneActivity.this);
                doRegister();
            }
        }));
        addDisposable(RxViewUtils.clicks(phoneCodeTv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(FindAccountOneActivity.this);
                // The country screen returns no result here; its pick comes back as a PHONE_CODE
                // event, which initData handles.
                Intent intent = new Intent(FindAccountOneActivity.this, SelectcountryoneActivity.class);
                startActivity(intent);
            }
        }));

    }

    /**拿到手机号去请求验证码
     *
     */
    private void doRegister() {
        String phoneStr = phoneEd.getText().toString(); //没有区域号的电话号码
        // Only emptiness is checked locally, so any non-empty text is sent to the server as it
        // stands.
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.Companion.showToast(BaseApplication.getmContext(), getString(R.string.cell_phone_empty));
        } else {
            // The full number is the code text followed by the typed digits, so "+44" and "12345"
            // give "+4412345". If no code was picked, whatever the picker currently shows becomes
            // the prefix.
            String phone = phoneCodeTv.getText().toString() + phoneEd.getText().toString();
            // The server gets the language as "china" or "english", taken from the app's current
            // language setting.
            String languStr = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? "china" : "english";
            // The number and the code are stored separately so FindAccountTwoActivity can show the
            // bare number and resend to code plus number.
            MySPUtils.getInstance().putString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER", phoneEd.getText().toString());
            MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE", phoneCodeTv.getText().toString());
            // This screen always passes the first argument empty.
            loginPresenter.findSendSMS("", phone, languStr);
        }
    }

    @Override
    public void signSuccess() {
    }

    @Override
    public void signFail(int code) {
    }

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
    protected void initData() {
        // Every RxBus event is cast to EventMsg, so an object of any other type posted on the bus
        // makes this cast throw inside the stream.
        addDisposable(RxBus.getInstance().toObservable().map(new Function<Object, EventMsg>() {
            @Override
            public EventMsg apply(Object o) throws Exception {
                return (EventMsg) o;
            }
        }).subscribe(new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                // A PHONE_CODE event carries the code without a plus sign. For example, "44"
                // becomes "+44", which is shown in the picker and saved for the later steps.
                if (eventMsg.getMassageTag().equals("PHONE_CODE")) {
                    String code = "+" + eventMsg.getMsg();
                    // The bound field is null once the bindings are cleared, so an event that
                    // arrives late skips the view update and still saves the code.
                    if (phoneCodeTv != null) {
                        phoneCodeTv.setText(code);
                    }
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_CODE", code);
                } else {
                    eventMsg.getMsg().equals("close_request_find_SMS");
                }
            }
        }));
    }

    /**获得验证码 并收到返回
     *
     */
    @Override
    public void onGetRequestMessageSuccess() {
        // This runs once the presenter reports the SMS request succeeded; it moves on to code
        // entry and does not finish this screen.
        Intent intent = new Intent();
        intent.setClass(FindAccountOneActivity.this, FindAccountTwoActivity.class);
        startActivity(intent);
    }
}
