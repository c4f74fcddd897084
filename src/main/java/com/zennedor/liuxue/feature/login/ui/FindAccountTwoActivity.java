/*
 * Second step of recovering an account: it shows the number saved by the first screen, takes the
 * SMS code typed into PhoneCode and sends it with the full number for checking. A 60-second
 * countdown on the resend button starts as soon as the screen loads. A Timer thread posts a
 * message every second to mLocalHandler, which updates the label on the main thread and enables
 * the button again when time runs out. Resending requests a new SMS and restarts the countdown. A
 * correct code opens FindAccountThreeActivity; a wrong one marks the input and shows a toast.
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

public class FindAccountTwoActivity extends CommonBaseActivity implements View.OnClickListener, LoginPrsenterCallback {
    private Button bt_submit, bt_error;
    CountDownTimerButton bt_time;
    TextView txt_phone;
    SharedPreferences sp;
    boolean b = true;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * temp_duration holds the time left and is reset from this value at every start.
     */
    private long duration = 60000; //duration 总的 时长 60 S = 60 * 1000ms
    private long temp_duration;
    private LoginPresenter loginPresenter;
    /**
     * clickBeffor and clickBefforone are shown when the countdown ends. clickAfter and
     * clickAfterone follow the seconds left. The English or Chinese pair is chosen again on each
     * tick.
     */
    private String clickBeffor = "send again";
    private String clickAfter = " send again";
    private String clickBefforone = "重新发送";
    private String clickAfterone = "重新发送";


    private PhoneCode phoneCode;//动态密码框

    @Override
    protected int initViewLayout() {
        return R.layout.activity_find_account_two;
    }

    @Override
    protected void initView() {
        loginPresenter = new LoginPresenter(this, this);
        initTitle();
        setTitleText(getString(R.string.findaccount));
        // TEL_PHONE_NUMBER holds the number without its dialing code, as the first screen saved
        // it.
        String phoneStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER");
        txt_phone = (TextView) findViewById(R.id.txt_registertwo_phone);
        txt_phone.setText(phoneStr);
        bt_submit = (Button) findViewById(R.id.bt_registertwo_submit);
        bt_error = (Button) findViewById(R.id.bt_registertwo_error);
        bt_time = (CountDownTimerButton) findViewById(R.id.bt_registertwo_time);
        phoneCode = (PhoneCode) findViewById(R.id.bt_registertwo_phone);
    }

    @Override
    protected void initData() {
        setListener();
        // The countdown starts at once because the first screen already requested an SMS before
        // opening this one.
        startTimer();

        registerClipEvents();

    }

    private void startTimer() {
        // The button stays disabled until the handler sees the time left drop below zero.
        temp_duration = duration;
        bt_time.setEnabled(false);
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                mLocalHandler.sendEmptyMessage(1);
            }
        };
        // The first tick runs at once and then one every 1000 ms. The task runs off the main
        // thread, so it only posts a message and leaves view updates to mLocalHandler.
        mTimer.schedule(mTask, 0, 1000);
    }

    private void stopTimer() {
        // Task and timer are both cancelled and set to null, so a later call, such as the one from
        // onDestroy after the countdown ended, does nothing.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void setListener() {
        bt_submit.setOnClickListener(this);
        bt_error.setOnClickListener(this);
        bt_time.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        MyUmengAEvent.INSTANCE.buttonClick(this);
        switch (v.getId()) {
            case R.id.bt_registertwo_error:
                // Clears the typed code so it can be entered again after checkCodeFail has shown
                // this button.
                phoneCode.clearData();
                break;
            case R.id.bt_registertwo_submit:
                String phoneStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER");
                String code = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PHONE_CODE");
                String phoneCodeStr = phoneCode.getPhoneCode();//动态密码
                if (!phoneCodeStr.equals("")) {
                    // PHONE_CODE already includes the plus sign, so "+44" and "12345" are sent as
                    // "+4412345".
                    loginPresenter.findCheckCode("", code + phoneStr, phoneCodeStr);
                    // The typed code is saved before the server answers, because
                    // FindAccountThreeActivity reads PHONE_VERIFY_CODE for the reset request.
                    MySPUtils.getInstance().putString(BaseApplication.getmContext(), "PHONE_VERIFY_CODE", phoneCodeStr);
                } else {
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "The verifying code cannot be empty", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.bt_registertwo_time:
                String account = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER");
                String phone_code = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "PHONE_CODE");
                String vip = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "REGISTER_VIP_CODE");
                String languStr = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? "china" : "english";
                // Requests a fresh SMS to code plus number and restarts the countdown, which
                // disables this button again.
                loginPresenter.findSendSMS("", phone_code + account, languStr);
                startTimer();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here means no further ticks are posted after the screen is gone.
        stopTimer();
    }

    @Override
    public void signSuccess() {

    }

    @Override
    public void signFail(int code) {

    }

    @Override
    public void checkCodeSuccess() {
        Intent intent = new Intent();
        intent.setClass(FindAccountTwoActivity.this, FindAccountThreeActivity.class);
        startActivity(intent);

    }

    @Override
    public void checkCodeFail() {
        // Shows the clear button so the user can wipe the rejected code.
        bt_error.setVisibility(View.VISIBLE);
        phoneCode.verifyCodeWorry();
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            Toast.makeText(this, "验证码错误或者失效", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Validation code error or failure", Toast.LENGTH_SHORT).show();
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                // The label shows the seconds left before they are reduced, so it counts from
                // (60s) down to (0s). After (0s) the value becomes -1000, and the countdown ends
                // after 61 ticks, about 60 seconds.
                bt_time.setText("(" + temp_duration / 1000 + "s)" + clickAfterone);
                bt_time.setTextColor(Color.parseColor("#878787"));

                temp_duration = (temp_duration - 1000);
                if (temp_duration < 0) {
                    bt_time.setEnabled(true);
                    bt_time.setText(clickBefforone);
                    stopTimer();
                }
            } else {
                bt_time.setText("(" + temp_duration / 1000 + "s)" + clickAfter);
                bt_time.setTextColor(Color.parseColor("#878787"));

                temp_duration = (temp_duration - 1000);
                if (temp_duration < 0) {
                    bt_time.setEnabled(true);
                    bt_time.setText(clickBeffor);
                    stopTimer();
                }
            }

        }
    };


    @Override
    public void onLoginSuccess() {

    }


    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;

    private void registerClipEvents() {
    }

    @Override
    public void onGetRequestMessageSuccess() {

    }

}
