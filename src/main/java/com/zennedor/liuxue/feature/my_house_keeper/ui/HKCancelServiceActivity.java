/*
 * Lets the user cancel a reserved service. The service id, number, name and remaining seconds come
 * from the starting Intent. A one-second countdown posted on mHandler shows the time left. The
 * button checks that a reason was typed and opens a confirm dialog. Confirming sends the id and
 * reason to HKFunctionPresenter. The countdown runnable re-posts itself until remainTime reaches
 * zero, and onDestroy removes it so it no longer updates views.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKFunctionPresenter;
import com.zennedor.liuxue.utils.DateUtils;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class HKCancelServiceActivity extends CommonBaseActivity {

    @BindView(R.id.hk_cancel_num_tv)
    TextView hk_cancel_num_tv;
    @BindView(R.id.hk_cancel_content_tv)
    TextView hk_cancel_content_tv;
    @BindView(R.id.hk_cancel_left_time_tv)
    TextView hk_cancel_left_time_tv;
    @BindView(R.id.hk_cancel_ed)
    EditText hk_cancel_ed;
    @BindView(R.id.hk_cancel_btn)
    Button hk_cancel_btn;

    /**
     * Read from the "serviceId" extra; it is 0 when the extra is absent.
     */
    private int serviceId = 0;
    private String serviceNum, serviceName;
    private HKFunctionPresenter hkFunctionPresenter;
    private Runnable mTimeRunnable;
    private DialogUtils dialogUtils;
    /**
     * Remaining time in seconds; the countdown decrements it once per tick, and it is turned into
     * milliseconds only for display.
     */
    private long remainTime = 0;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_cancel_service;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Cancel_Reservation));
        RxViewUtils.clicks(hk_cancel_btn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HKCancelServiceActivity.this);
                doCancel();
            }
        });
    }

    @Override
    protected void initData() {
        dialogUtils = new DialogUtils();
        serviceId = getIntent().getIntExtra("serviceId", 0);
        serviceNum = getIntent().getStringExtra("serviceNum");
        serviceName = getIntent().getStringExtra("serviceName");
        remainTime = getIntent().getLongExtra("remainTime", 0);
        hkFunctionPresenter = new HKFunctionPresenter(this, null);
        // A missing number or name shows as empty text instead of the text "null".
        hk_cancel_num_tv.setText(TextUtils.isEmpty(serviceNum) ? "" : serviceNum);
        hk_cancel_content_tv.setText(TextUtils.isEmpty(serviceName) ? "" : serviceName);

        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick shows the value after decrementing. Starting from 3, it shows 2, 1 and
                // 0 a second apart, and one more tick shows 0 again and stops. A negative start is
                // shown as 0 at once.
                if (remainTime > 0) {
                    remainTime--;
                    showRemianTimes(remainTime);
                    mHandler.postDelayed(mTimeRunnable, 1000);
                } else {
                    remainTime = 0;
                    showRemianTimes(remainTime);
                    // Nothing is queued at this point, but removing the callbacks anyway
                    // guarantees the countdown has ended.
                    mHandler.removeCallbacks(mTimeRunnable);
                }
            }
        };
        // The first tick runs as soon as the handler processes it, so the label is filled without
        // waiting a second.
        mHandler.post(mTimeRunnable);

    }

    private void showRemianTimes(long remainTime) {
        // Multiplies by 1000 because formatDuringSimple is given milliseconds, while remainTime
        // counts seconds.
        hk_cancel_left_time_tv.setText(getString(R.string.home_Remaining) + " " + DateUtils.formatDuringSimple(this, remainTime * 1000L));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending tick from running after the activity is gone, when it would still call
        // setText on its views.
        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
    }

    private void doCancel() {
        // The reason is read once and kept final so the dialog listener sends exactly this text,
        // even if the field is edited while the dialog is open.
        final String finalReasonStr = hk_cancel_ed.getText().toString();
        // An empty reason only shows a toast; no dialog is opened and no request is made.
        if (TextUtils.isEmpty(finalReasonStr)) {
            ToastUtils.Companion.showToast(this, getString(R.string.fill_in_cancel_reason));
            return;
        }
        dialogUtils.showReserveDialog(this, getString(R.string.Cancel_Reservation), getString(R.string.Service_Number_more) + serviceNum, getString(R.string.Cancel_Informaton) + "：" + finalReasonStr, getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(HKCancelServiceActivity.this);
                // The cancel request is made only from the dialog's confirm button, with the id
                // from the Intent and the reason captured above.
                hkFunctionPresenter.HKCancelService(serviceId, finalReasonStr);
                dialogUtils.cancelDialog();
            }
        });
    }
}
