/*
 * Shows a two-page screen with a collection fragment and a watch-history fragment under a tab
 * strip, reusing the order-manager layout and its pager adapter. initView sets the title from a
 * stored string picked by app language. initData builds the fragment list, attaches the adapter,
 * adds two tabs with a custom label view each and links the tabs to the pager. A page-change
 * listener recolors the labels, and the "ORDER_STATUS" intent extra chooses the starting page. A
 * posted runnable later reaches into the TabLayout by reflection to reset tab widths and margins.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.adapter.OrderManagerPagerAdapter;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSMyCollectionFragment;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSMyWatchHistoryFragment;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TSMyClassActivity extends CommonBaseActivity {


    @BindView(R.id.tab_orders_pei)
    TabLayout mTabLayout;
    @BindView(R.id.order_manager_vp)
    ViewPager mViewPager;
    private OrderManagerPagerAdapter mOrderManagerPagerAdapter;
    private TSMyWatchHistoryFragment mTSMyWatchHistoryFragment;
    private TSMyCollectionFragment mTSMyCollectionFragment;
    private List<Fragment> mFragmentList;


    @Override
    protected int initViewLayout() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initView() {
        initTitle();


        // The title is whatever string was saved under TS_CN_TITLE or TS_EN_TITLE, chosen by the
        // current app language.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            setTitleText(MySPUtils.getInstance().getString(this,"TS_CN_TITLE"));
        }else{
            setTitleText(MySPUtils.getInstance().getString(this,"TS_EN_TITLE"));
        }
    }

    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();
        mTSMyCollectionFragment = new TSMyCollectionFragment();
        mTSMyWatchHistoryFragment = new TSMyWatchHistoryFragment();

        // List order fixes page positions: the collection fragment is page 0 and the history
        // fragment page 1. The ORDER_STATUS switch below relies on this.
        mFragmentList.add(mTSMyCollectionFragment);
        mFragmentList.add(mTSMyWatchHistoryFragment);

        mOrderManagerPagerAdapter = new OrderManagerPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mOrderManagerPagerAdapter);


        // post defers the margin change until after initData returns, so the tabs added below
        // already have views in the strip. The margins are 5 dp on each side.
        mTabLayout.post(() -> setIndicator(mTabLayout, 5, 5));

        TabLayout.Tab hisOrderTab = mTabLayout.newTab();
        TabLayout.Tab collectionOrderTab = mTabLayout.newTab();


        mTabLayout.addTab(collectionOrderTab);
        mTabLayout.addTab(hisOrderTab);
        mTabLayout.setupWithViewPager(mViewPager);

        // Both tabs inflate the same item layout, so the label TextView is found by the same id in
        // each custom view.
        hisOrderTab.setCustomView(R.layout.layout_tablayout_order_item);
        collectionOrderTab.setCustomView(R.layout.layout_tablayout_order_item);

        TextView collectionTv = hisOrderTab.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView hisTv = collectionOrderTab.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            collectionTv.setText("课程收藏");
            hisTv.setText("历史课程");
        } else {
            collectionTv.setText("Course Collection");
            hisTv.setText("History Course");
        }

        // onPageScrolled indexes this array by page position, so index 0 (collectionTv) is tied to
        // page 0 and index 1 (hisTv) to page 1.
        TextView[] textTypeArr = new TextView[]{collectionTv, hisTv};

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page while dragging. For example, a swipe from
                // page 0 toward page 1 at offset 0.6 still reports 0, so label 0 stays blue until
                // page 1 settles.
                resetTabDIYViewColor(textTypeArr);
                textTypeArr[position].setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        String orderFragmentTypeStr = getIntent().getStringExtra("ORDER_STATUS");
        // The extra must be present, because switching on a null String throws
        // NullPointerException. PAYING opens page 0 and PAID opens page 1. Any other value leaves
        // the pager on page 0.
        switch (orderFragmentTypeStr) {
            case "PAYING":
                mViewPager.setCurrentItem(0);
                break;
            case "PAID":
                mViewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * @param hintRight 请根据自己的需求 决定字体的左右间距
     */
    public void setIndicator(TabLayout tabs, int hintLeft, int hintRight) {
        // tabs.getClass() is the runtime class, and getDeclaredField does not search superclasses.
        // The field "slidingTabIndicator" is therefore found only if that exact class declares it.
        // Its value is the LinearLayout holding one child per tab.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            // The failure is only printed, so tabStrip stays null and the next line throws
            // NullPointerException.
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics. For example, 5 dp at density 3.0
        // gives 15 px, and the int cast truncates any fraction.
        int hintLefts = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hintLeft,
                Resources.getSystem().getDisplayMetrics());
        int hintRights = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hintRight,
                Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip. Padding is
            // removed first, so only the new margins space the tabs apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = hintLefts;
            params.rightMargin = hintRights;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 重置TabDIYView样式
     */
    private void resetTabDIYViewColor(TextView tabDiyViews[]) {
        // Sets every label black so that onPageScrolled can then color just the current one blue.
        int blackColr = getResources().getColor(R.color.black_text_000000);
        for (int i = 0; i < tabDiyViews.length; i++) {
            tabDiyViews[i].setTextColor(blackColr);
        }
    }
}
