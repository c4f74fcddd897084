/*
 * Services screen that only inflates its layout and sets its title from a string resource;
 * initData requests nothing.
 */
package com.zennedor.liuxue.feature.home.ui;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

/**
 * 服务页面
 */
public class HomeProductListActivity extends CommonBaseActivity
{
    @Override
    protected int initViewLayout()
    {
        return R.layout.activity_home_product_list;
    }

    @Override
    protected void initView()
    {
        initTitle();
        setTitleText(getString(R.string.services));
    }

    @Override
    protected void initData()
    {

    }
}
