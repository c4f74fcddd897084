/*
 * Reuses HomeBannerAdapter unchanged; the subclass only passes the FragmentManager up, so changing
 * the home banner pager changes this one too.
 */
package com.zennedor.liuxue.feature.splash.adapter;

import android.support.v4.app.FragmentManager;

import com.zennedor.liuxue.feature.home.adapter.HomeBannerAdapter;

/**
 * Pager of the first-install guide pages; the same fragment list pager as the home banner.
 */
public class SplashBannerAdapter extends HomeBannerAdapter {
    public SplashBannerAdapter(FragmentManager fm) {
        super(fm);
    }
}
