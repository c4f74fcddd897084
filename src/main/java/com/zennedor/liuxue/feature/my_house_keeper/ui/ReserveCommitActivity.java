/*
 * Shows a confirmation after a service is submitted and leaves either after a countdown or when
 * the confirm button is tapped. initData reads fromWho, hides the title's left area and posts a
 * runnable on mHandler that ticks once per second. When the count drops below zero, the runnable
 * calls goToAllList, the same method the button uses. A button tap does not stop the countdown;
 * only onDestroy removes the pending runnable.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceListActivity;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

/**
 * 服务提交后的页面
 */
public class ReserveCommitActivity extends CommonBaseActivity {
    @BindView(R.id.rs_commit_bill)
    TextView timeShowTv;

    @BindView(R.id.rs_commit_btn)
    Button confirmBtn;
    private Runnable runnable;


    @BindView(R.id.title_left_rl)
    RelativeLayout leftRl;

    /**
     * Traced through the runnable, the text reads 5s at 1 second and 0s at 6 seconds, leaving time
     * at -1. The tick at about 7 seconds then navigates.
     */
    private int time = 5;
    private int fromWho = 0;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Service_Submission));

        timeShowTv.setText("5s");

        addDisposable(RxViewUtils.clicks(confirmBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(ReserveCommitActivity.this);
                goToAllList();
            }
        }));
    }

    @Override
    protected void initData() {
        // When the intent carries no "fromWho" extra, the default takes the 262 branch of
        // goToAllList.
        fromWho = getIntent().getIntExtra("fromWho", 262);
        leftRl.setVisibility(View.GONE);
        // 倒计时结束后自动跳转
        runnable = () -> {
            if (time >= 0) {
                timeShowTv.setText(String.valueOf(time) + "s");
                time--;
                mHandler.postDelayed(runnable, 1000);
            } else {
                mHandler.removeCallbacks(runnable);
                goToAllList();
            }
        };
        mHandler.postDelayed(runnable, 1000);
    }


    private void goToAllList() {
        // With 262, closeCurrentActivityAmount2 is called with 3 and MyServiceListActivity opens
        // with ORDER_STATUS 257. With 263, only this screen closes, and any other value does
        // nothing.
        switch (fromWho) {
            case 262:
                closeCurrentActivityAmount2(3);
                Intent intent = new Intent(this, MyServiceListActivity.class);
                intent.putExtra("ORDER_STATUS", 257);
                startActivity(intent);
                break;
            case 263:
                closeCurrentActivity();
                break;
        }

    }


    @Override
    protected int initViewLayout() {
        return R.layout.activity_reserve_commit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // runnable is still null if initData never ran, hence the check.
        if (runnable != null) mHandler.removeCallbacks(runnable);
    }
}
