/*
 * Serves banner fragments to a ViewPager from a replaceable list, one page per item.
 * setFragmentList swaps the list and tells the pager to refresh, while a null list is ignored so
 * the current pages stay.
 */
package com.zennedor.liuxue.feature.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of a product's detail, one fragment per image. The caller's list is kept, so
 * refilling it and calling setFragmentList again shows the new pages.
 */
public class ProductDetailBannerViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so getCount() is 0 before any list is set instead of failing on null.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public ProductDetailBannerViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        if (fragmentList == null) {
            return;
        }
        this.fragmentList = fragmentList;
        // Without this call the pager keeps its old page count and may ask getItem for a position
        // past the end of the new list.
        notifyDataSetChanged();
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
