/*
 * Pages a list of banner fragments through FragmentStatePagerAdapter, serving pages from the list
 * given to setFragmentList. destoryAllFragment calls onDestroy directly on each fragment it holds.
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty so getCount returns 0 until a non-empty list is set.
     */
    private List<? extends Fragment> fragmentList = new ArrayList<>();

    public HomeBannerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void setFragmentList(List<? extends Fragment> fragmentList) {
        // Null or empty input is ignored and the current pages stay.
        if (null == fragmentList || 0 == fragmentList.size()) {
            return;
        }
        // The old list is cleared only when it is not the same object as the list being set.
        if (this.fragmentList != fragmentList) {
            this.fragmentList.clear();
        }
        // The new list is held by reference, and notifyDataSetChanged makes the pager fetch its
        // pages again.
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    public void destoryAllFragment() {
        // A null or empty list means there is nothing to destroy.
        if (null == fragmentList || 0 == fragmentList.size()) {
            return;
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).onDestroy();
        }
    }
}
