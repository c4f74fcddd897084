/*
 * Lets the user cancel an active alarm by entering a reason. initData reads the alarm number and
 * report id from the launching Intent and shows the number. A button click checks that a reason
 * was entered, then opens a confirmation dialog showing the number and the reason. Only confirming
 * that dialog sends the report id and reason to the presenter.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKSOSListPresenter;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class HKUnlockAlermActivity extends CommonBaseActivity {
    @BindView(R.id.hk_unlock_ed)
    EditText hk_unlock_ed;
    @BindView(R.id.hk_unlock_num_tv)
    TextView hk_unlock_num_tv;
    @BindView(R.id.hk_unlock_btn)
    Button hk_unlock_btn;
    private DialogUtils mDialog;
    /**
     * Filled from the EmergencyNo extra. It becomes null if the extra is missing, which the
     * display step guards against.
     */
    private String mEmergencyNo = "";
    /**
     * Report id sent with the unlock request. It stays 0 when the Intent has no reportId extra, so
     * 0 is what unlockAlarm then receives.
     */
    private int mReportId=0;

    private HKSOSListPresenter hksosListPresenter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_unlock_sos;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Cancel_Alarm));
    }

    @Override
    protected void initData() {
        hksosListPresenter = new HKSOSListPresenter(this, null);
        mDialog = new DialogUtils();
        Intent intent = getIntent();
        mEmergencyNo = intent.getStringExtra("EmergencyNo");
        mReportId=intent.getIntExtra("reportId",0);
        // TextUtils.isEmpty treats null as empty, so a missing extra shows an empty label instead
        // of failing.
        hk_unlock_num_tv.setText(TextUtils.isEmpty(mEmergencyNo) ? "" : mEmergencyNo);
        RxViewUtils.clicks(hk_unlock_btn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HKUnlockAlermActivity.this);
                preUnlock();
            }
        });
    }

    private void preUnlock() {
        // Read once and captured as final so the confirm listener sends exactly the text shown in
        // the dialog, even if the field is edited while the dialog is open.
        final String finalReasonStr = hk_unlock_ed.getText().toString();
        // Only zero-length text is rejected. The reason is not trimmed, so text made only of
        // spaces goes through.
        if (TextUtils.isEmpty(finalReasonStr)) {
            ToastUtils.Companion.showToast(this, getString(R.string.Please_enter_release_information));
            return;
        }
        mDialog.showReserveDialog(this, getString(R.string.Remove_alert_confirmation),
                getString(R.string.Alarm_number_more) + mEmergencyNo,
                getString(R.string.Cancel_the_Alarm_more) + "：" + finalReasonStr,
                getString(R.string.confirm),
                getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUmengAEvent.INSTANCE.buttonClick(HKUnlockAlermActivity.this);
                        doUnlock(finalReasonStr);
                        // The dialog is closed after the request is started. Nothing in this class
                        // waits for or reads the request's outcome.
                        mDialog.cancelDialog();
                    }
                });

    }

    private void doUnlock(String finalReasonStr) {
        hksosListPresenter.unlockAlarm(mReportId,finalReasonStr);
    }
}
