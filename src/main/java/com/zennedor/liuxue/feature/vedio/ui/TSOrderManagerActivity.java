/*
 * Shows video-course orders on three pages (pending, paid, cancelled) in a ViewPager with a
 * TabLayout above it, and opens on the page named by the ORDER_STATUS intent extra. initData uses
 * the bound mTabLayout and mViewPager, so view binding must be done before it runs. The title and
 * tab labels switch between Chinese and English from the app language setting. As the pager
 * scrolls, the label of the current page turns blue and the others reset to black. setIndicator
 * reaches into TabLayout by reflection to give each tab equal width with side margins.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.adapter.OrderManagerPagerAdapter;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSCancelOrderFragment;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSPaidOrderFragment;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSPendingOrderFragment;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TSOrderManagerActivity extends CommonBaseActivity {
    @BindView(R.id.tab_orders_pei)
    TabLayout mTabLayout;
    @BindView(R.id.order_manager_vp)
    ViewPager mViewPager;

    private List<Fragment> mFragmentList;
    private OrderManagerPagerAdapter mOrderManagerPagerAdapter;
    private TSPendingOrderFragment mPendingOrderFragment;
    private TSPaidOrderFragment mPaidOrderFragment;
    private TSCancelOrderFragment mRefunedOrderFragment;


    @Override
    protected int initViewLayout() {
        return R.layout.activity_order_manager;

    }

    @Override
    protected void initView() {
        initTitle();
        // The title is whichever of the two stored strings matches the current language, read
        // through MySPUtils under the key TS_CN_TITLE or TS_EN_TITLE.
        setTitleText(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ?
                MySPUtils.getInstance().getString(this, "TS_CN_TITLE") : MySPUtils.getInstance().getString(this, "TS_EN_TITLE"));
    }

    @Override
    protected void initData() {

        // List order fixes page order: index 0 pending, 1 paid, 2 cancelled, which the
        // ORDER_STATUS switch below relies on.
        mFragmentList = new ArrayList<>();
        mPendingOrderFragment = new TSPendingOrderFragment();
        mPaidOrderFragment = new TSPaidOrderFragment();
        mRefunedOrderFragment = new TSCancelOrderFragment();

        mFragmentList.add(mPendingOrderFragment);
        mFragmentList.add(mPaidOrderFragment);
        mFragmentList.add(mRefunedOrderFragment);

        mOrderManagerPagerAdapter = new OrderManagerPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mOrderManagerPagerAdapter);
        // Posting runs setIndicator after initData returns, so the tab setup below has already
        // been done by the time it walks the tab views.
        mTabLayout.post(() -> setIndicator(mTabLayout, 5, 5));

        TabLayout.Tab addCourse = mTabLayout.newTab();
        TabLayout.Tab commit = mTabLayout.newTab();
        TabLayout.Tab del = mTabLayout.newTab();
        mTabLayout.addTab(del);
        mTabLayout.addTab(commit);
        mTabLayout.addTab(addCourse);
        mTabLayout.setupWithViewPager(mViewPager);

        addCourse.setCustomView(R.layout.layout_tablayout_order_item);
        commit.setCustomView(R.layout.layout_tablayout_order_item);
        del.setCustomView(R.layout.layout_tablayout_order_item);

        // All three TextViews come from the same child id inside the shared tab item layout;
        // delText is taken from addCourse and addCourseText from del.
        TextView delText = addCourse.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView commitText = commit.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView addCourseText = del.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            delText.setText("待付款");
            commitText.setText("已付款");
            addCourseText.setText("已取消");
        } else {
            delText.setText("Pending Payments");
            commitText.setText("Paid Payments");
            addCourseText.setText("Canceled");
        }

        // Array index matches pager position, so textTypeArr[position] in the listener picks the
        // label for that page.
        final TextView[] textTypeArr = {delText, commitText, addCourseText};

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a drag, with position being the leftmost
                // visible page, so all labels are reset and then one is colored. For example,
                // while dragging from page 0 to page 1, position stays 0 until page 1 fully covers
                // the screen.
                resetTabDIYViewColor(textTypeArr);
                textTypeArr[position].setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
            }
        });

        // The extra picks the starting page: PAYING gives 0, PAID gives 1, CANCEL gives 2. Any
        // other value leaves the pager on its first page.
        String orderStatus = getIntent().getStringExtra("ORDER_STATUS");
        switch (orderStatus) {
            case "PAYING":
                mViewPager.setCurrentItem(0);
                break;
            case "PAID":
                mViewPager.setCurrentItem(1);
                break;
            case "CANCEL":
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Gives each tab view zero width with weight 1 so the tabs share the strip width equally,
     * using leftDip and rightDip converted to pixels as side margins. For example, 5 dip at
     * density 2.0 gives 10 px on each side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // slidingTabIndicator is the internal TabLayout field holding the strip of tab views,
            // so this depends on that field name in the support library in use.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Resources.getSystem() supplies the device display metrics for the dip-to-pixel
        // conversion, and the int cast drops fractional pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Clearing the padding lets the margins alone set the gap between tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 重置Tab自定义View中TextView的颜色
     */
    private void resetTabDIYViewColor(TextView[] textTypeArr) {
        int color = getResources().getColor(R.color.black_text_000000);
        for (int i = 0; i < textTypeArr.length; i++) {
            textTypeArr[i].setTextColor(color);
        }
    }

}
