/*
 * Activity that shows the activity_huawei_notify layout; it loads no data and sets up no views.
 */
package com.zennedor.liuxue.service;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

public class HUAWEIPushDetailActivity extends CommonBaseActivity {
    @Override
    protected int initViewLayout() {
        return R.layout.activity_huawei_notify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }
}
