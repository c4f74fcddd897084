/*
 * Shows an about-us screen as swipeable tabs whose pages come from a server list. initData looks
 * up the pager, tab strip and top layout, then asks InfoPresenter for data with this activity as
 * the callback. onRequestSuccess drops items with no news id and hands the rest to MyAdapter,
 * which builds one InfoItemFragment per item and takes the tab labels from the item titles. If the
 * response is null or holds no items, no adapter is set and the pager stays empty.
 */
package com.zennedor.liuxue.feature.mine.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.info.bean.InfoItemBean;
import com.zennedor.liuxue.feature.info.interfaces.InfoItemCallback;
import com.zennedor.liuxue.feature.info.presenter.InfoPresenter;
import com.zennedor.liuxue.feature.info.ui.InfoItemFragment;
import com.zennedor.liuxue.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends CommonBaseActivity implements InfoItemCallback{

    private LinearLayout topLl;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private MyAdapter myAdapter;
    private InfoPresenter infoPresenter;
    private InfoItemBean mData;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.about_us));
    }

    @Override
    protected void initData() {
        viewPager = findViewById(R.id.newabout_fm_viewpager);
        tabLayout = findViewById(R.id.newabout_fm_tablayout);
        topLl = findViewById(R.id.newabout_top_ll);

        infoPresenter = new InfoPresenter(this,this);
        // The result comes back through onRequestSuccess, which uses viewPager and tabLayout, so
        // those views are looked up before this request.
        infoPresenter.getData(this);

    }

    @Override
    public void onRequestSuccess(InfoItemBean data) {
        mData = data;
        if(mData != null && mData.getData() != null && mData.getData().size() != 0){
            // Tabs without a news id have no page to show
            List<InfoItemBean.DataBean> tabNameList = new ArrayList<>();
            // Filtering a copy leaves the response's own list untouched while the loop walks it by
            // index. Removing from data1 inside this loop would skip the element after each
            // removal.
            tabNameList.addAll(mData.getData());
            List<InfoItemBean.DataBean> data1 = mData.getData();
            for (int i =0;i<data1.size();i++){

                InfoItemBean.DataBean temp = data1.get(i);
                if(data1.get(i).getNewsId() == 0){
                    // remove(Object) drops the first element equal to temp. For ids 5, 0, 7 the
                    // copy ends as 5, 7, so tab 0 shows id 5 and tab 1 shows id 7.
                    tabNameList.remove(temp);
                }
            }

            myAdapter = new MyAdapter(getSupportFragmentManager(),tabNameList);
            viewPager.setAdapter(myAdapter);
            // The tab strip is bound after the pager has its adapter, so it can read the page
            // count and titles.
            tabLayout.setViewPager(viewPager);
        }

    }



    /**
     * Each page position matches an index in results; position i shows that item's id and title.
     */
    public class MyAdapter extends FragmentPagerAdapter{

        List<InfoItemBean.DataBean> results = new ArrayList<>();

        public MyAdapter(FragmentManager fm, List<InfoItemBean.DataBean> titles) {
            super(fm);
            this.results = titles;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for a position
            // yet, so a new instance per call is expected.
            Fragment fragment = new InfoItemFragment();
            Bundle bundle = new Bundle();
            // The id is passed as a string under the key "id", so news id 42 arrives as "42".
            bundle.putString("id",String.valueOf(results.get(i).getNewsId()));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String name = results.get(position).getTitle();
            // A null or empty title gives an empty tab label instead of null.
            return TextUtils.isEmpty(name)?"":name;
        }
    }
}
