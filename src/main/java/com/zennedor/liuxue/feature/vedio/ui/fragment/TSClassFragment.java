/*
 * Shows course categories as swipeable tabs, with a search entry that opens
 * TSSearchActivityWithJava. initFragment looks up views and asks TSTypePresenter for the category
 * list once. onTSTypeInfoCallbackSuccess filters that list and only then builds MyAdapter and
 * attaches it to the ViewPager and SlidingTabLayout, so the tabs stay empty until a successful
 * response. Each page is either a LiveListFragement or a TSClassListFragment that receives its
 * category id as a string argument.
 */
package com.zennedor.liuxue.feature.vedio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.live.fragment.LiveListFragement;
import com.zennedor.liuxue.feature.vedio.bean.TSTypeListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSTypeInfoCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSTypePresenter;
import com.zennedor.liuxue.feature.vedio.ui.TSSearchActivityWithJava;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TSClassFragment extends CommonBaseFragment implements OnTSTypeInfoCallback, View.OnClickListener {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MyAdapter myAdapter;
    private LinearLayout topLl;
    private TSTypePresenter mTsTypePresenter;
    private TSTypeListBean mData;
    private TextView hk_search_tv;
    private RelativeLayout search_two_root_rl;
    private LinearLayout search_two_root_ll;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_ts_class;
    }


    @Override
    protected void initFragment(View mRoot, Bundle savedInstanceState) {
        viewPager = (ViewPager)mRoot.findViewById(R.id.ts_fm_viewpager);
        tabLayout = (SlidingTabLayout) mRoot.findViewById(R.id.ts_fm_tablayout);
        search_two_root_rl = (RelativeLayout) mRoot.findViewById(R.id.search_two_root_rl);
        search_two_root_ll = (LinearLayout) mRoot.findViewById(R.id.search_two_root_ll);
        hk_search_tv = (TextView) mRoot.findViewById(R.id.hk_search_tv);

        search_two_root_ll.setOnClickListener(this);
        search_two_root_rl.setOnClickListener(this);
        hk_search_tv.setOnClickListener(this);

        topLl = (LinearLayout) mRoot.findViewById(R.id.ts_top_ll);
        mTsTypePresenter = new TSTypePresenter(getActivity(), this);
        getData();
    }

    private void getData() {
        // This is called only from initFragment, so categories are not reloaded when the fragment
        // resumes.
        mTsTypePresenter.getTSTypeList("");
    }


    @Override
    public void onTSTypeInfoCallbackFail() {

    }

    @Override
    public void onTSTypeInfoCallbackSuccess(TSTypeListBean data) {
        mData = data;
        // A null response, a null list or an empty list leaves the pager as it was.
        if (mData != null && mData.getData() != null && mData.getData().size() != 0) {
            // Filtering removes from a copy, so the index loop over the response list is not
            // disturbed.
            List<TSTypeListBean.DataBean> results = new ArrayList<>();
            results.addAll(mData.getData());
            //去掉 id 为 0 且不是直播课程的分类
            List<TSTypeListBean.DataBean> data1 = mData.getData();
            for (int i = 0; i <data1.size() ; i++) {
                TSTypeListBean.DataBean dataBean = data1.get(i);
                // Example: for ids 0, 3 and 5 where the id-0 name contains "直播课程", all three tabs
                // stay. An id-0 entry with any other name is dropped.
                if(data1.get(i).getId()==0&&!data1.get(i).getCnName().contains("直播课程")){
                    results.remove(dataBean);
                }
            }
            // The child fragment manager ties the page fragments to this fragment's lifecycle.
            myAdapter = new MyAdapter(getChildFragmentManager(), results);
            viewPager.setAdapter(myAdapter);
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View v) {
        // All three search views share one path: the click is reported first, then the search
        // activity starts.
        switch (v.getId()){
            case R.id.search_two_root_ll:
            case R.id.search_two_root_rl:
            case R.id.hk_search_tv:
                MyUmengAEvent.INSTANCE.buttonClick(getActivity());
                startActivity(new Intent(getActivity(), TSSearchActivityWithJava.class));
                break;
        }
    }


    /**
     * Builds one page per entry of the filtered list. FragmentPagerAdapter calls getItem only when
     * it holds no fragment for that position yet.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        List<TSTypeListBean.DataBean> results;

        public MyAdapter(FragmentManager fm, List<TSTypeListBean.DataBean> results) {
            super(fm);
            this.results = new ArrayList<>();
            this.results = results;
        }

        @Override
        public Fragment getItem(int position) {
            // Any entry whose Chinese name contains "直播课程" becomes a live list whatever its id,
            // which is why such id-0 entries survive the filter.
            if (results.get(position).getCnName().contains("直播课程")) {
                return LiveListFragement.newInstance();
            } else {
                TSClassListFragment tsClassListFragment = new TSClassListFragment();
                Bundle bundle = new Bundle();
                // The id travels as a string, and TSClassListFragment parses it back to an int for
                // its requests.
                bundle.putString("id", String.valueOf(results.get(position).getId()));
                tsClassListFragment.setArguments(bundle);
                return tsClassListFragment;
            }
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String cnName = results.get(position).getCnName();
            // Titles use the English name unless the app language is Chinese. A null or empty name
            // yields an empty title.
            if (!LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                cnName = results.get(position).getEnName();
            }

            return TextUtils.isEmpty(cnName) ? "" : cnName;
        }
    }
}
