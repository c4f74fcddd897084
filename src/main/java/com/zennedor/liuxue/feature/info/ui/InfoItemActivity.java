/*
 * Shows one news article on its own screen: initView sets the title, and initData passes the
 * intent's id to InfoItemFragment.showPage with the detail path, so the page is built the same way
 * as in the news tab.
 */
package com.zennedor.liuxue.feature.info.ui;

import android.text.TextUtils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

/**
 * A news article opened from a push ("infoDetail"): String extra "JP_MESSAGE_NEWS_ID".
 */
public class InfoItemActivity extends CommonBaseActivity {

    @Override
    protected int initViewLayout() {
        return R.layout.activity_info_item;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Information));
    }

    @Override
    protected void initData() {
        String newsId = getIntent().getStringExtra("JP_MESSAGE_NEWS_ID");
        if (!TextUtils.isEmpty(newsId)) {
            InfoItemFragment.showPage(findViewById(R.id.info_item_wv), "webview/info/detail", newsId);
        }
    }
}
