/*
 * Hosts an InfoFragment under the company news title. initView sets the title and adds a new
 * fragment into company_info_fl, and initData does nothing.
 */
package com.zennedor.liuxue.feature.home.ui;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.InfoFragment;

/**
 * Company news: one tab per item, as on the news tab.
 */
public class HomeCompanyInfoListActivity extends CommonBaseActivity  {
   @Override
    protected int initViewLayout() {
        return R.layout.activity_home_company_info_list;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.company_news));
        // The fragment is added into the container, not swapped in with replace.
        getSupportFragmentManager().beginTransaction().add(R.id.company_info_fl, new InfoFragment()).commit();
    }

    @Override
    protected void initData() {

    }
}
