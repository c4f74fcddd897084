/*
 * Hosts three fragments in a ViewPager under a TabLayout, with the title and tab labels read from
 * stored preferences in Chinese or English depending on the app language. initData orders the
 * fragments by integer ranks kept in preferences, builds the pager adapter and prepares custom tab
 * views. It also recolors the tab texts while the pager scrolls, and opens either the first page
 * or the class-type page according to the "from" intent extra. setIndicator is posted so it
 * adjusts the tab strip's children once the tabs exist.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.ui.fragment.ClassTypeFragment;
import com.zennedor.liuxue.feature.home.ui.fragment.HotClassFragment;
import com.zennedor.liuxue.feature.home.ui.fragment.TeacherFragment;
import com.zennedor.liuxue.feature.order.adapter.OrderManagerPagerAdapter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SafetyTrainActivity extends CommonBaseActivity{

    private HotClassFragment  hotClassFragment;
    private ClassTypeFragment classTypeFragment;
    private TeacherFragment   teacherFragment;

    private List<Fragment>             mFragmentList;
    private OrderManagerPagerAdapter   mOrderManagerPagerAdapter;

    @BindView(R.id.tab_orders_pei)
    TabLayout mTabLayout;
    @BindView(R.id.order_manager_vp)
    ViewPager mViewPager;

    @Override
    protected void initView()
    {
        initTitle();

        // The title key follows the language: SAFE_TITLE_CN when the app language is Chinese,
        // SAFE_TITLE_EN otherwise.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese())
        {
            setTitleText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SAFE_TITLE_CN"));
        }else {
            setTitleText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SAFE_TITLE_EN"));

        }



    }

    @Override
    protected void initData()
    {
        mFragmentList = new ArrayList<>();
        classTypeFragment = ClassTypeFragment.newInstance();
        teacherFragment = TeacherFragment.newInstance();
        hotClassFragment = HotClassFragment.newInstance();

        // These stored ranks alone decide the page order built below.
        int teacherRank = MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "TEACHER_RANK");
        int hotClassRank = MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "HOT_CLASS_RANK");
        int classTypeRank = MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "CLASS_TYPE_RANK");

        // The TreeMap orders fragments by ascending rank, so the lowest rank becomes page 0; for
        // example, teacher 2, hot class 1 and class type 3 give hot class, teacher, class type.
        // Equal ranks overwrite the earlier put, leaving fewer pages.
        Map<Integer, Fragment> integerFragmentMap = new TreeMap<Integer, Fragment>();
        integerFragmentMap.put(teacherRank, teacherFragment);
        integerFragmentMap.put(hotClassRank, hotClassFragment);
        integerFragmentMap.put(classTypeRank, classTypeFragment);

        Set<Map.Entry<Integer, Fragment>> entries =
                integerFragmentMap.entrySet();
        for (Map.Entry<Integer, Fragment> entry:entries){
            mFragmentList.add(entry.getValue());
        }

        // classTypeFragment is put into the map last, so it survives any rank collision and this
        // index is never -1.
        int selectPage = mFragmentList.indexOf(classTypeFragment);



        mOrderManagerPagerAdapter = new OrderManagerPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mOrderManagerPagerAdapter);

        // Posting defers the margin change until after initData returns, when the tabs added below
        // exist as children of the strip.
        mTabLayout.post(() -> setIndicator(mTabLayout, 5, 5));

        TabLayout.Tab tab3 = mTabLayout.newTab();
        TabLayout.Tab tab1 = mTabLayout.newTab();
        TabLayout.Tab tab2 = mTabLayout.newTab();
        mTabLayout.addTab(tab2);
        mTabLayout.addTab(tab1);
        mTabLayout.addTab(tab3);
        mTabLayout.setupWithViewPager(mViewPager);

        tab3.setCustomView(R.layout.layout_tablayout_order_item);
        tab1.setCustomView(R.layout.layout_tablayout_order_item);
        tab2.setCustomView(R.layout.layout_tablayout_order_item);


        TextView tv3 = (TextView) tab3.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView tv1 = (TextView) tab1.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);
        TextView tv2 = (TextView) tab2.getCustomView().findViewById(R.id.layout_tab_layout_order_item_down_tv);


        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {

            tv3.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SAFE_LEFT_CN"));
            tv1.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SATE_MID_CN"));
            tv2.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SAFE_RIGHT_CN"));

        }else {

            tv3.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SAFE_LEFT_EN"));
            tv1.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SATE_MID_EN"));
            tv2.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "SAFE_RIGHT_EN"));

        }



        // Indexed by the pager position in onPageScrolled, so position 0 highlights tv3, 1
        // highlights tv1 and 2 highlights tv2.
        final TextView[] textTypeArr = {tv3, tv1, tv2};

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
                // onPageScrolled fires repeatedly while dragging, with i as the page at the left
                // edge; all labels turn black and then that page's label turns blue.
                resetTabDIYViewColor(textTypeArr);
                textTypeArr[i].setTextColor(getResources().getColor(R.color.blue_text_2F8CDC));
            }

            @Override
            public void onPageSelected(int i)
            {

            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });

        String from = getIntent().getStringExtra("from");

        // isEmpty also covers null, so equals is only called on a real string.
        if (!TextUtils.isEmpty(from) && from.equals("MORE")){
            // A launch with "MORE" opens the lowest-ranked page; any other or missing value opens
            // the class-type page.
            mViewPager.setCurrentItem(0);
        }  else  {
            mViewPager.setCurrentItem(selectPage);
        }



    }


    /**
     * Uses reflection on TabLayout's private slidingTabIndicator field to reach the LinearLayout
     * holding one view per tab. It then gives each tab an equal width with fixed side margins in
     * place of its own padding.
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


        // Converts dip to pixels with the system display metrics, truncating; for example, 5 dip
        // at density 2.0 gives 10 pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip width evenly among the tabs, and
            // MATCH_PARENT fills the strip's height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Sets every label to the black text colour, so only the one recoloured afterwards stands out.
     */
    private void resetTabDIYViewColor(TextView[] viewArr)
    {
        int gray = getResources().getColor(R.color.black_text_000000);
        for (int i = 0; i < viewArr.length; i++)
        {
            viewArr[i].setTextColor(gray);
        }
    }




    @Override
    protected int initViewLayout()
    {
        return R.layout.activity_order_manager;
    }
}
