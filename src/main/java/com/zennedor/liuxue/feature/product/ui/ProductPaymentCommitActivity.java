/*
 * Shows the screen that follows a successful payment. A countdown is displayed, and both its end
 * and a button press go to the order list. The countdown is a Runnable that re-posts itself
 * through the base class's mHandler once a second. goToAllList posts a "MINE_TAG" event on RxBus,
 * closes this activity, and opens OrderManagerActivity with every status. onDestroy removes any
 * tick still pending.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.OrderManagerActivity;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

/**
 * 支付成功后的提示页面
 */

public class ProductPaymentCommitActivity extends CommonBaseActivity {
    @BindView( R.id.payment_commit_bill ) TextView timeShowTv;
    @BindView( R.id.title_left_rl ) RelativeLayout leftRl;
    @BindView( R.id.payment_commit_btn ) Button confirmBtn;

    /**
     * Seconds counter, counted down from 5. The navigation happens on the tick after it goes below
     * zero.
     */
    private int    time     = 5;
    private Runnable runnable;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_payment_commit;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText( getString( R.string.order_commit_title ) );
        // Shows the starting value straight away, before the first tick, which comes a second
        // later.
        timeShowTv.setText( "5s" );

        addDisposable( RxViewUtils.clicks( confirmBtn, new Consumer< Object >() {
            @Override
            public void accept( Object o ) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick( ProductPaymentCommitActivity.this );
                goToAllList();
            }
        } ) );
    }

    @Override
    protected void initData() {
        // The title bar's left area is hidden, so this screen has no back button in its title.
        leftRl.setVisibility( View.GONE );
        // Trace: the first tick, at 1s, shows 5s and sets time to 4. Later ticks show 4, 3, 2, 1
        // and 0. At 7s time is -1, so the else branch navigates, about seven seconds after
        // initData.
        runnable = () -> {
            if ( time >= 0 ) {
                timeShowTv.setText( String.valueOf( time ) + "s" );
                time--;
                mHandler.postDelayed( runnable, 1000 );
            } else {
                mHandler.removeCallbacks( runnable );
                goToAllList();
            }
        };
        mHandler.postDelayed( runnable, 1000 );
    }

    private void goToAllList() {
        RxBus rxBus = RxBus.getInstance();
        EventMsg eventMsg = new EventMsg();
        // Message and tag are both set to "MINE_TAG" for any RxBus subscribers that check either
        // one.
        eventMsg.setMsg( "MINE_TAG" );
        eventMsg.setMassageTag( "MINE_TAG" );
        rxBus.post( eventMsg );
        // The event is posted and this screen closed before the order list starts, so the list
        // opens over whatever screen was below this one.
        closeCurrentActivity();
        Intent intent  = new Intent( this, OrderManagerActivity.class );
        intent.putExtra( "ORDER_STATUS", "ALL" );
        startActivity( intent );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from calling goToAllList after the
        // activity has been destroyed.
        if ( runnable != null ) mHandler.removeCallbacks( runnable );
    }
}
