/*
 * Screen that shows the activity_service layout under a title bar whose text is set to the service
 * agreement heading. It loads no data.
 */
package com.zennedor.liuxue.feature.login;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

public class ServiceProActivity extends CommonBaseActivity {
    @Override
    protected void initView() {
        initTitle();
        setTitleText("服务协议");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_service;
    }
}
