/*
 * Adds nothing to HomeBannerAdapter and passes the FragmentManager straight to it, so any
 * behaviour change belongs there.
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Pager over the quick-entry pages; works like the banner pager.
 */
public class HomeQuickBtnAdapter extends HomeBannerAdapter {
    public HomeQuickBtnAdapter(FragmentManager fm) {
        super(fm);
    }
}
