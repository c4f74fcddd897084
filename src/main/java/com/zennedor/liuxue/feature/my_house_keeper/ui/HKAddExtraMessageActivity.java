/*
 * Shows the service name and number taken from the intent, and sends a typed message for serviceId
 * through HKFunctionPresenter. The message is sent only after a non-empty check and a confirm
 * dialog that repeats the service number and the message.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKFunctionPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

/**
 * 管家给预约添加附加消息：填写内容，确认后提交，成功后回到预约列表
 */
public class HKAddExtraMessageActivity extends CommonBaseActivity {

    private EditText hk_add_message_ed;
    private Button hk_add_message_btn;

    private DialogUtils dialogUtils;
    private HKFunctionPresenter hkFunctionPresenter;

    /**
     * serviceId falls back to 0 when the intent lacks it; serviceNum is read as is and shown both
     * on screen and in the dialog.
     */
    private int serviceId = 0;
    private String serviceNum = "";

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_add_message;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.hk_add_message_title_hint));
        hk_add_message_ed = findViewById(R.id.hk_add_message_ed);
        hk_add_message_btn = findViewById(R.id.hk_add_message_btn);
        // Button clicks go through RxViewUtils, and the returned subscription is handed to
        // addDisposable.
        addDisposable(RxViewUtils.clicks(hk_add_message_btn, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(HKAddExtraMessageActivity.this);
            doAddMessage();
        }));
    }

    @Override
    protected void initData() {
        hkFunctionPresenter = new HKFunctionPresenter(this, null);
        dialogUtils = new DialogUtils();
        serviceId = getIntent().getIntExtra("serviceId", 0);
        serviceNum = getIntent().getStringExtra("serviceNum");
        ((TextView) findViewById(R.id.hk_add_message_content_tv)).setText(getIntent().getStringExtra("serviceName"));
        ((TextView) findViewById(R.id.hk_add_message_service_num_tv)).setText(serviceNum);
    }

    private void doAddMessage() {
        final String message = hk_add_message_ed.getText().toString();
        // Only an empty field is refused; a message of spaces alone passes, since
        // TextUtils.isEmpty checks length only.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.Companion.showToast(this, getString(R.string.Please_enter_additional_message));
            return;
        }
        dialogUtils.showReserveDialog(this, getString(R.string.hk_add_message_title_hint), getString(R.string.Service_Number_more) + serviceNum,
                message, getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the text captured when the dialog opened, so edits made while it
                        // is open are not sent. The dialog is closed after the call.
                        hkFunctionPresenter.hkAddMessage(serviceId, message);
                        dialogUtils.cancelDialog();
                    }
                });
    }
}
