package com.zennedor.liuxue.feature.home.ui;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

/**
 * Only sets the layout; there is no view or data setup.
 */
public class HomeCompanyInfoListActivity extends CommonBaseActivity  {
   @Override
    protected int initViewLayout() {
        return R.layout.activity_home_company_info_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
