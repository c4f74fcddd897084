/*
 * A pager adapter with no pages: getCount is always 0, so no page is ever created, and
 * isViewFromObject compares by identity, so each page's view would be its own key.
 */
package com.zennedor.liuxue.feature.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * Pager adapter of the test web view screen; the screen declares it but never fills its pager.
 */
public class TestViewPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
