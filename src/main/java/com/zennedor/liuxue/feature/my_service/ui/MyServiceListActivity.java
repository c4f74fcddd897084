/*
 * Shows the user's services in four swipeable pages, for reservable, reserved, cancelled and
 * completed entries, under a tab row. initView builds the fragment list and attaches it to the
 * ViewPager. It also gives each tab a custom text view with a Chinese or English label and
 * installs a listener that colours the current page's label blue. The opening page comes from the
 * ORDER_STATUS extra, read at start-up and whenever a new intent arrives. Tab spacing is adjusted
 * by reflection in a task posted to the tab row.
 */
package com.zennedor.liuxue.feature.my_service.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_service.ui.fragment.MyCancelServiceFragment;
import com.zennedor.liuxue.feature.my_service.ui.fragment.MyFinishedReserveFragment;
import com.zennedor.liuxue.feature.my_service.ui.fragment.MyReserveServiceFragment;
import com.zennedor.liuxue.feature.my_service.ui.fragment.MyReservedFragment;
import com.zennedor.liuxue.feature.order.adapter.OrderManagerPagerAdapter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyServiceListActivity extends CommonBaseActivity {
    //可预约
    private MyReserveServiceFragment myReserveServiceFragment;
    //已预约
    private MyReservedFragment myReservedFragment;
    //已取消
    private MyCancelServiceFragment myCancelServiceFragment;
    //完成
    private MyFinishedReserveFragment myFinishedReserveFragment;

    /**
     * Both views are assigned by MyServiceListActivity_ViewBinding, so they are package-visible
     * and null until binding has run.
     */
    @BindView(R.id.my_service_manager_vp)
    ViewPager mViewPager;
    @BindView(R.id.tab_my_service_pei)
    TabLayout mTabLayout;

    private OrderManagerPagerAdapter mOrderManagerPagerAdapter;
    private List<Fragment> mFragmentList;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_my_service_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //初始化标题
        initTitle();
        //设置标题文本
        setTitleText(getString(R.string.my_services));

        // List position is page index: 0 reservable, 1 reserved, 2 cancelled, 3 completed;
        // jumpToWhitchFragment and textTypeArr rely on this order.
        mFragmentList=new ArrayList<>();

        myReserveServiceFragment = new MyReserveServiceFragment();
        myReservedFragment = new MyReservedFragment();
        myFinishedReserveFragment = new MyFinishedReserveFragment();
        myCancelServiceFragment = new MyCancelServiceFragment();

        mFragmentList.add(myReserveServiceFragment);
        mFragmentList.add(myReservedFragment);
        mFragmentList.add(myCancelServiceFragment);
        mFragmentList.add(myFinishedReserveFragment);

        mOrderManagerPagerAdapter = new OrderManagerPagerAdapter(getSupportFragmentManager(),mFragmentList);

        mViewPager.setAdapter(mOrderManagerPagerAdapter);
        //设置指示器宽度
        mTabLayout.post(() -> setIndicator(mTabLayout,5,5));

        TabLayout.Tab tabReservable = mTabLayout.newTab();//可预约
        TabLayout.Tab tabReserved = mTabLayout.newTab();//已预约
        TabLayout.Tab tabCancelled = mTabLayout.newTab();//已取消
        TabLayout.Tab tabCompleted = mTabLayout.newTab();//已完成

        //按照已完成、已取消、已预约、可预约这个顺序添加的
        mTabLayout.addTab(tabCompleted);
        mTabLayout.addTab(tabCancelled);
        mTabLayout.addTab(tabReserved);
        mTabLayout.addTab(tabReservable);

        mTabLayout.setupWithViewPager(mViewPager);

        tabReservable.setCustomView(R.layout.layout_tablayout_order_item);//可预约
        tabReserved.setCustomView(R.layout.layout_tablayout_order_item);//已预约
        tabCancelled.setCustomView(R.layout.layout_tablayout_order_item);//已取消
        tabCompleted.setCustomView(R.layout.layout_tablayout_order_item);//已完成

        // The custom layout must contain this id; otherwise findViewById gives null and the
        // setText calls below fail.
        TextView reservableTv = tabReservable.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView reservedTv = tabReserved.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView cancelledTv = tabCancelled.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView completedTv = tabCompleted.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);

        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            reservableTv.setText("可预约");
            reservedTv.setText("已预约");
            cancelledTv.setText("已取消");
            completedTv.setText("已完成");
        } else {
            reservableTv.setText("Reservable");
            reservedTv.setText("Reserved");
            cancelledTv.setText("Cancelled");
            completedTv.setText("Completed");
        }

        // Ordered like mFragmentList, so textTypeArr[position] is the label of page position.
        TextView[] textTypeArr = {reservableTv, reservedTv, cancelledTv, completedTv};

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while a page moves, with position the page at the left edge,
                // so dragging from page 1 towards page 2 keeps label 1 blue until page 2 settles.
                // All labels go black first so only one stays highlighted.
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

        //根据传入的订单状态跳转
        jumpToWhitchFragment(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.Companion.e("onNewIntent");
        // Lets a running instance switch page when started again with a new ORDER_STATUS.
        jumpToWhitchFragment(intent);
    }

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Uses the runtime class of tabs, so the private field is found only when that class
        // itself declares slidingTabIndicator.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip is converted to whole pixels with the system display metrics: at density 2.0, 5 dip
        // gives 10 pixels, and a fraction such as 7.5 is truncated to 7.
        int left= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,leftDip,
                Resources.getSystem().getDisplayMetrics());
        int right= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,rightDip,
                Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared and each tab gets width 0 with weight 1, so all tabs share the
            // strip's width equally, less the side margins.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    //根据传入的订单状态跳转
    private void jumpToWhitchFragment(Intent intent) {
        // A missing extra defaults to 0, which matches no case, so the pager stays on its current
        // page.
        int jumpStatus=intent.getIntExtra("ORDER_STATUS",0);
        switch (jumpStatus){
            // Status 257 opens page 1 (reserved), 258 page 3 (completed), 259 page 2 (cancelled)
            // and 261 page 0 (reservable); any other value leaves the page unchanged.
            case 257:
                mViewPager.setCurrentItem(1);
                break;
            case 258:
                mViewPager.setCurrentItem(3);
                break;
            case 259:
                mViewPager.setCurrentItem(2);
                break;
            case 261:
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * 因为tablayout上显示的view是自己写死的，所以需要我们手动的重置颜色
     *
     * @param textType 修改的view
     */
    private void resetTabDIYViewColor(TextView[] textType) {
        //未选中状态的颜色
        int color = getResources().getColor(R.color.black_text_000000);

        // An empty array changes nothing; the caller then sets the selected label's colour.
        for (int i = 0; i < textType.length; i++) {
            textType[i].setTextColor(color);
        }
    }
}
