/*
 * Shows news categories as tabs over a view pager. initFragment finds the views, asks an
 * InfoPresenter for data and adjusts margins. The presenter reports back through onRequestSuccess,
 * which filters out entries whose news id is 0 and builds a MyAdapter whose pages are
 * InfoItemFragment instances keyed by news id. mData holds the last response, and refreashInfoData
 * requests again only while that response has no entries.
 */
package com.zennedor.liuxue.feature.main.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.info.bean.InfoItemBean;
import com.zennedor.liuxue.feature.info.interfaces.InfoItemCallback;
import com.zennedor.liuxue.feature.info.presenter.InfoPresenter;
import com.zennedor.liuxue.feature.info.ui.InfoItemFragment;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;
import com.zennedor.liuxue.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends CommonBaseFragment implements InfoItemCallback {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_info;
    }

    private LinearLayout topLl;

    private InfoPresenter infoPresenter;

    /**
     * An arguments bundle is always set, even if empty, so getArguments() is non-null for
     * instances made here and the bottom-margin branch in initFragment runs.
     */
    public static InfoFragment newInstance() {
        InfoFragment pFragment = new InfoFragment();
        Bundle bundle = new Bundle();
        pFragment.setArguments(bundle);
        return pFragment;
    }


    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initFragment(View mRootView, Bundle savedInstanceState) {
        viewPager = (ViewPager) mRootView.findViewById(R.id.newabout_fm_viewpager);
        tabLayout = (SlidingTabLayout) mRootView.findViewById(R.id.newabout_fm_tablayout);
        topLl = (LinearLayout) mRootView.findViewById(R.id.newabout_top_ll);

        // The presenter receives this fragment as its InfoItemCallback, which is how
        // onRequestSuccess gets called.
        infoPresenter = new InfoPresenter(getActivity(), this);
        infoPresenter.getData(getActivity());

        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme has no actionBarSize, and the layout's own
        // top margin is then kept.
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the dimension to whole pixels for the current density; for example, a 56dp
            // action bar at density 3 gives 168.
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
            // Copies the existing width and height into FrameLayout params, so topLl is expected
            // to sit inside a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(topLl.getLayoutParams());
            // The top margin is px2dip applied to 90 plus the action bar height; with a height of
            // 168, the argument is 258.
            params.setMargins(0, PxUnitChangeUtils.px2dip(90 + actionBarHeight), 0, 0);
            topLl.setLayoutParams(params);
        }
        if (getArguments() != null) {
            // This cast requires the view pager's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.bottomMargin = PxUnitChangeUtils.dip2px(62);
            viewPager.setLayoutParams(layoutParams);
        }
    }


    private MyAdapter myAdapter;

    private InfoItemBean mData;

    @Override
    public void onRequestSuccess(InfoItemBean data) {
        // Stored even when null or empty, so in that case refreashInfoData will request again.
        mData = data;
        if (mData != null) {
            if (mData.getData() != null && mData.getData().size() != 0) {
                // Filtering works on a copy so the loop can keep indexing the unchanged response
                // list while entries are removed.
                List<InfoItemBean.DataBean> dataList = new ArrayList<InfoItemBean.DataBean>();
                dataList.addAll(mData.getData());
                List<InfoItemBean.DataBean> dataBeans = data.getData();
                int length = dataBeans.size();
                // Drop entries without a news id from the tabs
                for (int i = 0; i < length; i++) {
                    InfoItemBean.DataBean dataBean = dataBeans.get(i);
                    if (dataBeans.get(i).getNewsId() == 0) {
                        // remove(Object) deletes the first element equal to dataBean. For example,
                        // news ids [5, 0, 7] leave two tabs, for 5 and 7.
                        dataList.remove(dataBean);
                    }
                }
                // A new adapter is built on each success; the child fragment manager ties the
                // pages to this fragment.
                myAdapter = new MyAdapter(getChildFragmentManager(), dataList);
                viewPager.setAdapter(myAdapter);
                tabLayout.setViewPager(viewPager);
            }

        }

    }

    public void refreashInfoData() {
        if (infoPresenter != null) {
            // A response with any entries blocks further requests, even if every entry was
            // filtered out for having news id 0.
            if (mData == null || mData.getData() == null || mData.getData().size() == 0) {
                infoPresenter.getData(getActivity());
            }
        }
    }

    /**
     * Maps each remaining entry to one page and one tab title.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        List<InfoItemBean.DataBean> results = new ArrayList<InfoItemBean.DataBean>();

        public MyAdapter(FragmentManager fm, List<InfoItemBean.DataBean> list) {
            super(fm);
            // Uses the list passed in directly, replacing the empty initial list.
            results = list;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for position i.
            // The news id reaches the page as the string argument "id".
            InfoItemFragment f = new InfoItemFragment();
            Bundle args = new Bundle();
            args.putString("id", String.valueOf(results.get(i).getNewsId()));
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = results.get(position).getTitle();
            // Null or empty titles become "", so the tab strip always gets a non-null title.
            return TextUtils.isEmpty(title) ? "" : title;
        }
    }
}
