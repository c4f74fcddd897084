/*
 * Provides the account screen: five rows that each open a screen filtered by order or class
 * status. Every tap logs a button event first. A user who is not logged in is sent to the login
 * screen, whichever row was tapped.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSMyClassActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSOrderManagerActivity;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.UserDataUtils;

public class TSMineFragment extends CommonBaseFragment implements View.OnClickListener {
    /**
     * The five rows are found in initFragment and all share this fragment as their one click
     * listener.
     */
    private RelativeLayout ts_mine_padding_rl;
    private RelativeLayout ts_mine_paid_rl;
    private RelativeLayout ts_mine_cancel_rl;
    private RelativeLayout ts_history_watch_collect_rl;
    private RelativeLayout ts_history_watch_class_rl;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_ts_mine;
    }


    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        ts_mine_padding_rl = (RelativeLayout) view.findViewById(R.id.ts_mine_padding_rl);
        ts_mine_paid_rl = (RelativeLayout) view.findViewById(R.id.ts_mine_paid_rl);
        ts_mine_cancel_rl = (RelativeLayout) view.findViewById(R.id.ts_mine_cancel_rl);
        ts_history_watch_collect_rl = (RelativeLayout) view.findViewById(R.id.ts_history_watch_collect_rl);
        ts_history_watch_class_rl = (RelativeLayout) view.findViewById(R.id.ts_history_watch_class_rl);
        ts_mine_padding_rl.setOnClickListener(this);
        ts_mine_paid_rl.setOnClickListener(this);
        ts_mine_cancel_rl.setOnClickListener(this);
        ts_history_watch_collect_rl.setOnClickListener(this);
        ts_history_watch_class_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the login check, so taps from users who are not logged in are
        // counted as well.
        MyUmengAEvent.INSTANCE.buttonClick(getActivity());
        // The login state is read on every click, not stored, so logging in on another screen
        // takes effect the next time a row is tapped.
        if (UserDataUtils.getInstance().isUserLogin()) {
            switch (v.getId()) {
                // The first three rows open TSOrderManagerActivity with ORDER_STATUS set to
                // PAYING, PAID and CANCEL.
                case R.id.ts_mine_padding_rl:
                    Intent pay_intent = new Intent();
                    pay_intent.setClass(getActivity(), TSOrderManagerActivity.class);
                    pay_intent.putExtra("ORDER_STATUS", "PAYING");
                    startActivity(pay_intent);
                    break;
                case R.id.ts_mine_paid_rl:
                    Intent paid_intent = new Intent();
                    paid_intent.setClass(getActivity(), TSOrderManagerActivity.class);
                    paid_intent.putExtra("ORDER_STATUS", "PAID");
                    startActivity(paid_intent);
                    break;
                case R.id.ts_mine_cancel_rl:
                    Intent cancel_intent = new Intent();
                    cancel_intent.setClass(getActivity(), TSOrderManagerActivity.class);
                    cancel_intent.putExtra("ORDER_STATUS", "CANCEL");
                    startActivity(cancel_intent);
                    break;
                // The two history rows open TSMyClassActivity, passing PAYING and PAID under the
                // same ORDER_STATUS key.
                case R.id.ts_history_watch_collect_rl:
                    Intent collectInent = new Intent();
                    collectInent.setClass(getActivity(), TSMyClassActivity.class);
                    collectInent.putExtra("ORDER_STATUS", "PAYING");
                    startActivity(collectInent);
                    break;
                case R.id.ts_history_watch_class_rl:
                    Intent collect_intent = new Intent();
                    collect_intent.setClass(getActivity(), TSMyClassActivity.class);
                    collect_intent.putExtra("ORDER_STATUS", "PAID");
                    startActivity(collect_intent);
                    break;
            }
        } else {
            // Users who are not logged in get only the login screen. The tapped row is not
            // remembered, so nothing opens after login.
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }
}
