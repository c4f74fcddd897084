/*
 * Second registration step: it shows the saved phone number, takes the SMS code from a PhoneCode
 * widget and calls LoginPresenter.checkCode against the full prefixed number. A one-second Timer
 * drives a 60-second countdown on the resend button. Each TimerTask tick runs on the Timer's own
 * thread, so it only posts a message, and mLocalHandler updates the button on the thread that
 * created the activity. Resending repeats registerSendSMS with the saved values and restarts the
 * countdown. checkCodeSuccess opens RegisterThreeActivity, and checkCodeFail shows the error
 * state.
 */
package com.zennedor.liuxue.feature.login.ui;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.zennedor.liuxue.widget.CountDownTimerButton;
import com.zennedor.liuxue.widget.phonecode.PhoneCode;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterTwoActivity extends CommonBaseActivity implements View.OnClickListener, LoginPrsenterCallback {
    private Button bt_submit;
    private Button bt_error;
    CountDownTimerButton bt_time;
    TextView txt_phone;


    SharedPreferences sp;
    boolean b = true;

    /**
     * Milliseconds left in the countdown; startTimer resets it to duration, and each tick lowers
     * it by 1000.
     */
    private long temp_duration;
    private long duration = 60*1000;
    /**
     * Resend button labels: the fields ending in "one" hold the Chinese texts and the others the
     * English ones. The "After" labels follow the seconds while counting, and the "Beffor" labels
     * replace the text when the countdown ends.
     */
    private String clickBeffor = "send again";
    private String clickAfter  = " send again";
    private String clickBefforone = "重新发送";
    private String clickAfterone  = "重新发送";
    private Timer mTimer;
    private TimerTask mTask;

    private ClipboardManager mClipboardManager;

    private PhoneCode phoneCode;

    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;


    private LoginPresenter loginPresenter;
    @Override
    protected void initView() {
        loginPresenter = new LoginPresenter(this , this);
        initTitle();
        setTitleText(getString(R.string.register));
        String mPhoneNumber = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                "TEL_PHONE_NUMBER");
        txt_phone = (TextView)findViewById(R.id.txt_registertwo_phone);
        // Shows the number as typed on the first screen, without the dialling prefix.
        txt_phone.setText(mPhoneNumber);

        bt_submit = (Button) findViewById(R.id.bt_registertwo_submit);
        bt_error = (Button) findViewById(R.id.bt_registertwo_error);
        bt_time = (CountDownTimerButton)findViewById(R.id.bt_registertwo_time);

        phoneCode = (PhoneCode)findViewById(R.id.bt_registertwo_phone);
    }

    @Override
    protected void initData() {
        setListener();
        // The countdown starts at once because this screen opens only after RegisterOneActivity's
        // SMS request succeeded.
        startTimer();
        registerClipEvents();

    }

    /**
     * Disables the button and schedules a tick with no delay and then every second, so the first
     * label appears immediately.
     */
    private void startTimer(){
        temp_duration = duration;
        bt_time.setEnabled(false);
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                mLocalHandler.sendEmptyMessage(1);
            }
        };
        mTimer.schedule(mTask, 0, 1000);
    }
    /**
     * The null checks let this run more than once, e.g. from the last tick and again from
     * onDestroy.
     */
    private void stopTimer() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                bt_time.setText( "("+temp_duration / 1000 + "s)" +clickAfterone);
                bt_time.setTextColor(Color.parseColor("#878787"));
                temp_duration -= 1000;
                if(temp_duration < 0){
                    bt_time.setEnabled(true);
                    bt_time.setText(clickBefforone);
                    stopTimer();
                }
            }else {
                bt_time.setText( "("+temp_duration / 1000 + "s)" +clickAfter);
                bt_time.setTextColor(Color.parseColor("#878787"));
                temp_duration -= 1000;
                if(temp_duration < 0){
                    bt_time.setEnabled(true);
                    bt_time.setText(clickBeffor);
                    stopTimer();
                }
            }
        }
    };

    private void setListener(){
        bt_submit.setOnClickListener(this);
        bt_error.setOnClickListener(this);
        bt_time.setOnClickListener(this);
    }

    public void onClick(View v) {
        MyUmengAEvent.INSTANCE.buttonClick(this);
        switch (v.getId()) {
            case R.id.bt_registertwo_submit:
                String mPhoneNumber = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "TEL_PHONE_NUMBER");
                String mPhoneCode = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "PHONE_CODE");
                // An empty code is rejected locally. Otherwise the code is checked against prefix
                // plus number, e.g. "+44" and "12345" as "+4412345".
                String mVerifyCode = phoneCode.getPhoneCode();
                if (mVerifyCode.equals("")) {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        Toast.makeText(RegisterTwoActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterTwoActivity.this, "The verifying code cannot be empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loginPresenter.checkCode("", mPhoneCode + mPhoneNumber, mVerifyCode);
                    // Saved right after sending the check so RegisterThreeActivity can pass it to
                    // signUp; it is written whether or not the check later succeeds.
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_VERIFY_CODE",mVerifyCode);
                }
                break;
            case R.id.bt_registertwo_error:
                // Only the typed digits are cleared; bt_error stays visible.
                phoneCode.clearData();
                break;
            case R.id.bt_registertwo_time:
                String mPhoneNumberRS = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "TEL_PHONE_NUMBER");
                String mPhoneCodeRS = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "PHONE_CODE");
                String mVipCodeRS = MySPUtils.getInstance().getString(BaseApplication.getmContext(),
                        "REGISTER_VIP_CODE");
                // Repeats RegisterOneActivity's SMS request from the saved values, with the same
                // language rule, then restarts the countdown.
                String mLanguage = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? "china" : "english";
                loginPresenter.registerSendSMS("", mPhoneCodeRS + mPhoneNumberRS, mLanguage, mVipCodeRS);
                startTimer();
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here ends the ticks, so no messages reach the handler after the
        // screen is destroyed.
        stopTimer();

    }

    @Override
    public void onGetRequestMessageSuccess() {

    }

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
        // Shows the clear button and lets PhoneCode display its own error state before the toast.
        bt_error.setVisibility(View.VISIBLE);
        phoneCode.verifyCodeWorry();
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            Toast.makeText(RegisterTwoActivity.this, "验证码错误或者失效",
                    Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(RegisterTwoActivity.this, "Validation code error or failure",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkCodeSuccess() {

        // No extras are added because the next screen reads the saved preferences, including
        // PHONE_VERIFY_CODE.
        Intent intent = new Intent();
        intent.setClass(RegisterTwoActivity.this, RegisterThreeActivity.class);
        startActivity(intent);

    }

    private void registerClipEvents () {
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_register_two;
    }

}
