/*
 * Shows the activity_secret layout under a fixed title; LoginActivity opens it from the second
 * link in its security dialog.
 */
package com.zennedor.liuxue.feature.login;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

public class SecretActivity extends CommonBaseActivity {

    @Override
    protected int initViewLayout() {
        return R.layout.activity_secret;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText("隐私政策");
    }

    @Override
    protected void initData() {

    }
}
