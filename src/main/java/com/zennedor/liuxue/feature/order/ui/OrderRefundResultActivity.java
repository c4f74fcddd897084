/*
 * Shows the result of a refund application taken from the int extra "result": 0, also the default
 * when the extra is absent, means success and anything else failure. On success a label counts
 * down through the base class's mHandler and then opens the all-orders list; on failure the
 * countdown block is hidden and an error icon is shown. The button goes to the same list either
 * way, and onDestroy drops any pending tick.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.OrderManagerActivity;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class OrderRefundResultActivity extends CommonBaseActivity {
    /**
     * Seconds shown by the countdown. initView already shows "5s" and the first tick repeats it,
     * so the ticks at seconds 1 to 6 show 5 down to 0 and leave time at -1, and the seventh tick
     * navigates.
     */
    private int time = 5;
    @BindView(R.id.payment_commit_bill)
    TextView timeShowTv;

    @BindView(R.id.title_left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.payment_commit_bill_iv)
    ImageView imageView;
    @BindView(R.id.payment_commit_tv)
    TextView upTv;
    @BindView(R.id.payment_commit_bill_ll)
    LinearLayout downLl;
    @BindView(R.id.payment_commit_btn)
    Button btn;
    private Runnable runnable;
    private int result = 0;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_payment_commit;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.apply_for_refund_two));
        timeShowTv.setText("5s");

    }

    @Override
    protected void initData() {
        leftRl.setVisibility(View.GONE);

        result = getIntent().getIntExtra("result", 0);
        if (result == 0) {
            downLl.setVisibility(View.VISIBLE);
            upTv.setText(getString(R.string.refuned_apply_success));
            // Countdown once per second, then jump to the order list
            runnable = () -> {
                if (time >= 0) {

                    timeShowTv.setText(String.valueOf(time) + "s");
                    --time;
                    // Reposting itself keeps the one-second loop going; the else branch does not
                    // repost, which ends it.
                    mHandler.postDelayed(runnable, 1000);

                } else {
                    mHandler.removeCallbacks(runnable);

                    moveToAllOrder();

                }
            };
            mHandler.postDelayed(runnable, 1000);
            btn.setText(getString(R.string.confirm));
        } else {
            downLl.setVisibility(View.GONE);
            upTv.setText(getString(R.string.refund_apply_fail));
            imageView.setBackgroundResource(R.drawable.icon_red_error);
            btn.setText(getString(R.string.recommit));
        }
        btn.setVisibility(View.VISIBLE);
        // 事件订阅
        addDisposable(RxViewUtils.clicks(btn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderRefundResultActivity.this);
                moveToAllOrder();
            }
        }));

    }

    /**
     * Calls the base class's closeCurrentActivityAmount(2) before starting OrderManagerActivity
     * with ORDER_STATUS "ALL".
     */
    private void moveToAllOrder() {
        closeCurrentActivityAmount(2);
        Intent intentOrder = new Intent(this, OrderManagerActivity.class);
        intentOrder.putExtra("ORDER_STATUS", "ALL");
        startActivity(intentOrder);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // runnable is only set on the success path, so it is null after a failure result.
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
