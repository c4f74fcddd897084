/*
 * Feeds a ViewPager from a list of fragments passed in once: page n is list item n and the page
 * count is the list size.
 */
package com.zennedor.liuxue.feature.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of tab fragments (order tabs and the other tabbed lists).
 */
public class OrderManagerPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is held, not copied; FragmentPagerAdapter asks getItem once per position
     * and keeps that fragment, so later changes to the list may not show.
     */
    private final List<Fragment> fragmentList;

    public OrderManagerPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
