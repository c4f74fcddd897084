package com.zennedor.liuxue.feature.my_service.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class MyServiceCancelHintActivity extends CommonBaseActivity {

    @BindView(R.id.title_left_rl)
    RelativeLayout leftRl;

    @BindView(R.id.rs_commit_btn)
    Button confirmBtn;

    @BindView(R.id.rs_commit_bill)
    TextView timeShowTv;

    @BindView(R.id.rs_commit_tv)
    TextView rs_commit_tv;

    private int time = 5;
    private String hintStr = "";

    @Override
    protected int initViewLayout() {
        return R.layout.activity_reserve_commit;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Service_Submission));
        timeShowTv.setText("5s");


        addDisposable(RxViewUtils.clicks(confirmBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(MyServiceCancelHintActivity.this);
                goToAllList();
            }
        }));

    }

    @Override
    protected void initData() {
        hintStr = getIntent().getStringExtra("cancelHintStr");
        rs_commit_tv.setText(TextUtils.isEmpty(hintStr) ? "" : hintStr);
        leftRl.setVisibility(View.GONE);
        initTimer();
    }

    private Runnable runnable;

    /**
     * 倒计时
     */
    private void initTimer() {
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
        closeCurrentActivityAmount2(3);
        Intent intent = new Intent(this, MyServiceListActivity.class);
        intent.putExtra("ORDER_STATUS", 259);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

}
