/*
 * Hosts four order-list fragments (all, pending, paid, refunded) in a ViewPager tied to a
 * TabLayout. The tab labels use a custom layout whose text is chosen by the app language, and
 * while the pager scrolls the label of the current page is turned blue and the others black. The
 * starting page comes from the "ORDER_STATUS" intent extra. After the tabs exist, setIndicator
 * reaches the tab strip by reflection to spread the tabs evenly with small side margins.
 */
package com.zennedor.liuxue.feature.order;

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

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.adapter.OrderManagerPagerAdapter;
import com.zennedor.liuxue.feature.order.ui.fragment.AllOrderFragment;
import com.zennedor.liuxue.feature.order.ui.fragment.PaidOrderFragment;
import com.zennedor.liuxue.feature.order.ui.fragment.PendingOrderFragment;
import com.zennedor.liuxue.feature.order.ui.fragment.RefunedOrderFragment;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends CommonBaseActivity {
    @BindView(R.id.tab_orders_pei)
    TabLayout mTabLayout;
    @BindView(R.id.order_manager_vp)
    ViewPager mViewPager;
    private OrderManagerPagerAdapter mOrderManagerPagerAdapter;
    private List<Fragment> mFragmentList;
    private AllOrderFragment mAllFragment;
    private PendingOrderFragment mPendingOrderFragment;
    private PaidOrderFragment mPaidOrderFragment;
    private RefunedOrderFragment mRefunedOrderFragment;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.my_order));
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initData() {
        // The order of this list fixes the page indexes 0 to 3 that the ORDER_STATUS switch and
        // the label array below both rely on.
        mFragmentList = new ArrayList<>();

        mAllFragment=new AllOrderFragment();
        mPendingOrderFragment=new PendingOrderFragment();
        mPaidOrderFragment=new PaidOrderFragment();
        mRefunedOrderFragment=new RefunedOrderFragment();
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mPendingOrderFragment);
        mFragmentList.add(mPaidOrderFragment);
        mFragmentList.add(mRefunedOrderFragment);

        mOrderManagerPagerAdapter=new OrderManagerPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mOrderManagerPagerAdapter);

        // Posting defers the indicator change until after initData returns, by which time the tabs
        // below have been added to the strip.
        mTabLayout.post(() -> {
            setIndicator(mTabLayout, 5, 5);
        });
        //设置标题
        TabLayout.Tab AllTab = mTabLayout.newTab();
        TabLayout.Tab PayingTab = mTabLayout.newTab();
        TabLayout.Tab PaidTab = mTabLayout.newTab();
        TabLayout.Tab RefundTab = mTabLayout.newTab();

//                    依次添加
        mTabLayout.addTab(RefundTab);
        mTabLayout.addTab(PaidTab);
        mTabLayout.addTab(PayingTab);
        mTabLayout.addTab(AllTab);

        //mTabLayout跟viewPager改变关联的变化
        mTabLayout.setupWithViewPager(mViewPager);

        AllTab.setCustomView(R.layout.layout_tablayout_order_item);
        PayingTab.setCustomView(R.layout.layout_tablayout_order_item);
        PaidTab.setCustomView(R.layout.layout_tablayout_order_item);
        RefundTab.setCustomView(R.layout.layout_tablayout_order_item);

        // Every custom tab view contains a text view with the same id, which is looked up per tab
        // and given its language-specific label.
        TextView allOrderTv = AllTab.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView pendingOrderTv = PayingTab.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView paidOrderTv = PaidTab.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView refundOrderTv = RefundTab.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {//true 表示中文
            allOrderTv.setText("全部");
            pendingOrderTv.setText("待付款");
            paidOrderTv.setText("已付款");
            refundOrderTv.setText("已退款");
        } else {
            allOrderTv.setText("All");
            pendingOrderTv.setText("Pending Payments");
            paidOrderTv.setText("Paid Payments");
            refundOrderTv.setText("Refunds");
        }

        // Kept in the same order as the fragment list, so a pager position indexes the matching
        // label directly.
        TextView[] textTypeArr = new TextView[]{
                allOrderTv,
                pendingOrderTv,
                paidOrderTv,
                refundOrderTv

        };
        //动态来改变view的字体颜色，根据viewpage的滑动位置
        //先把所有字体设为黑色，再把当前页的设为蓝色
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the leftmost page on screen during a scroll, so swiping from page 1
                // toward page 2 keeps label 1 blue until page 2 fully takes over.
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
        // Maps the requested status to a page index; any other value leaves the pager on its
        // default first page.
        String orderStatus = getIntent().getStringExtra("ORDER_STATUS");
        switch (orderStatus) {
            case "ALL":
                mViewPager.setCurrentItem(0);
                break;
            case "PAYING":
                mViewPager.setCurrentItem(1);
                break;
            case "PAID":
                mViewPager.setCurrentItem(2);
                break;
            case "REFUND":
                mViewPager.setCurrentItem(3);
                break;

            default:
                break;
        }

    }


    /**
     * Reads TabLayout's private "slidingTabIndicator" field to get the strip that holds the tab
     * views, then gives every tab zero padding, equal width and the given side margins. Margins
     * are converted from dp with the system display metrics and truncated to int, so 5 dp at
     * density 2.0 becomes 10 px on each side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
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

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 divides the strip width evenly among all tabs, with the
            // margins taken out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();


        }

    }

    private void resetTabDIYViewColor(TextView[] arr) {//重置，动态改变view的字体颜色
        // The black color is resolved once and applied to every label before the caller colors the
        // current one.
        int tempColor = getResources().getColor(R.color.black_text_000000);
        for (int i = 0; i < arr.length; i++) {
            arr[i].setTextColor(tempColor);
        }
    }
}
