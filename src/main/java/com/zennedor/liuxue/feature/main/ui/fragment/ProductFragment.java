/*
 * Shows product types as swipeable tabs, one ProductInfoItemFragment per type, with a compare
 * button that opens ProductCompareActivity for the selected type. initFragment sets up the views
 * with an empty adapter and a hidden pager, then posts a delayed type request through
 * ProductInfoPresenter. The presenter answers through getProductTypeSuccess, which fills the
 * adapter, shows the pager and selects the page whose id matches productTypeId. productTypeId is
 * the shared state: it is set from arguments or jumpToInitedType before the list arrives, updated
 * when a page is selected, and read by doCompare.
 */
package com.zennedor.liuxue.feature.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.bean.ProductTypeInfo;
import com.zennedor.liuxue.feature.product.bean.ProductTypeListBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductInfoCallback;
import com.zennedor.liuxue.feature.product.presenter.ProductInfoPresenter;
import com.zennedor.liuxue.feature.product.ui.ProductCompareActivity;
import com.zennedor.liuxue.feature.product.ui.fragment.ProductInfoItemFragment;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends CommonBaseFragment implements ProductInfoCallback {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private MyAdapter mMyAdapter;

    private TextView service_compile_tv;
    private TextView service_text_tv;
    private LinearLayout compareLl;

    /**
     * Set by getProductTypeSuccess; onPageSelected uses it to map a page position to its type.
     */
    private ProductTypeListBean mProductTypeListBean;
    private ProductInfoPresenter productInfoPresenter;

    /**
     * 0 means no type was requested, so getProductTypeSuccess falls back to the first type in the
     * list.
     */
    private int productTypeId = 0;
    private LinearLayout topLl;

    //用于延迟请求产品类型的handler
    private Handler mLocalHandler;
    //请求产品类型接口的Runnable
    private Runnable mRequestTypeRunnable;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ProductFragment() {

    }

    /**
     * The bundle is empty, so initFragment finds no type id or source page and keeps the defaults.
     */
    public static ProductFragment newInstance() {

        Bundle args = new Bundle();

        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_product;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        //初始化这个handler
        mLocalHandler = new Handler();
        viewPager = view.findViewById(R.id.service_vp);
        tabLayout = view.findViewById(R.id.service_stl);
        topLl = view.findViewById(R.id.service_top_ll);
        compareLl = view.findViewById(R.id.service_compile_ll);


        service_compile_tv = view.findViewById(R.id.service_compile_tv);
        service_text_tv = view.findViewById(R.id.service_text_tv);

        // The presenter reports results back through the ProductInfoCallback methods of this
        // fragment.
        productInfoPresenter = new ProductInfoPresenter(getActivity(), this);

        //添加 加载接口的Runnbale
        mRequestTypeRunnable = () -> {
            if (null != productInfoPresenter)
                productInfoPresenter.requestProductType();
        };

        // The first type request runs 300 ms after setup, once initFragment has returned.
        mLocalHandler.postDelayed(mRequestTypeRunnable, 300);

        // The adapter starts with no data, so getCount is 0 until resetData supplies a list.
        mMyAdapter = new MyAdapter(getChildFragmentManager(), null);
        viewPager.setAdapter(mMyAdapter);
        tabLayout.setViewPager(viewPager);
        // The pager stays hidden until getProductTypeSuccess has pages to show.
        viewPager.setVisibility(View.GONE);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mProductTypeListBean.getDataList() == null || mProductTypeListBean.getDataList().size() == 0) {
                    return;
                }
                // Store the new page's type so doCompare opens the comparison for it.
                productTypeId = mProductTypeListBean.getDataList().get(position).getProductTypeId();
                LogUtils.Companion.d("productTypeId--->" + productTypeId + "--ps--" + position);
                // getIsCompare is turned into text: "0" shows the compare button and any other
                // value hides it.
                String compareStr = String.valueOf(mProductTypeListBean.getDataList().get(position).getIsCompare());
                LogUtils.Companion.d("compareStr--->" + compareStr);
                if (!TextUtils.isEmpty(compareStr)) {
                    if (compareStr.equals("0")) {
                        compareLl.setVisibility(View.VISIBLE);
                    } else {
                        compareLl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RxViewUtils.clicks(compareLl, o -> doCompare());

        //根据来源页面和传入的产品类型初始化
        Bundle bundle = getArguments();
        if (null != bundle) {
            String fromNavigator = bundle.getString("fromActivity");
            String typeId = bundle.getString("productTypeId");
            if (!TextUtils.isEmpty(typeId)) {
                try {
                    productTypeId = Integer.parseInt(typeId);
                } catch (Exception e) {
                    productTypeId = 0;
                }
                LogUtils.Companion.d("productTypeId---->" + productTypeId);
            }
            // When opened from the home page, the pager gets a 62 dp bottom margin, converted to
            // pixels.
            if ("homePage".equals(fromNavigator)) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                linearLayoutParams.bottomMargin = PxUnitChangeUtils.dip2px(62);
                viewPager.setLayoutParams(linearLayoutParams);
            }
        }

        // The labels follow the current app language.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            service_compile_tv.setText("对比");
            service_text_tv.setText("产品服务");
        } else {
            service_compile_tv.setText("Comparison");
            service_text_tv.setText("Product Service");
        }
    }

    /**
     * Switches to a given type after the fragment is created. It stores the parsed id, applies the
     * same home-page margin as initFragment, and posts the type request with no delay so
     * getProductTypeSuccess selects the matching page again. An empty typeId keeps the current
     * productTypeId. It must run after initFragment, because it uses the views and the handler
     * created there.
     */
    public void jumpToInitedType(String form, String typeId) {
        if (!TextUtils.isEmpty(typeId)) {
            try {
                productTypeId = Integer.parseInt(typeId);
            } catch (Exception e) {
                productTypeId = 0;
            }
        }
        if (form.equals("homePage")) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            linearLayoutParams.bottomMargin = PxUnitChangeUtils.dip2px(62);
            viewPager.setLayoutParams(linearLayoutParams);
        }
        tabLayout.setViewPager(viewPager);
        mLocalHandler.postDelayed(mRequestTypeRunnable, 0);
    }


    /**
     * Builds pages from typeListResult. A null or empty list is ignored by both the constructor
     * and resetData, so the previous list, initially empty, stays in place.
     */
    class MyAdapter extends FragmentPagerAdapter {
        List<ProductTypeListBean.DataListBean> typeListResult = new ArrayList<>();

        public MyAdapter(FragmentManager fm, List<ProductTypeListBean.DataListBean> typeListResult) {
            super(fm);
            if (typeListResult == null || typeListResult.size() == 0)
                return;
            this.typeListResult = typeListResult;
        }

        public void resetData(List<ProductTypeListBean.DataListBean> typeListResult) {
            if (typeListResult == null || typeListResult.size() == 0)
                return;
            this.typeListResult = typeListResult;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            ProductInfoItemFragment productInfoItemFragment = new ProductInfoItemFragment();
            Bundle bundle = new Bundle();
            String productTypeId = String.valueOf(typeListResult.get(position).getProductTypeId());
            if (!TextUtils.isEmpty(productTypeId)) {
                bundle.putString("typeId", productTypeId);
            }
            productInfoItemFragment.setArguments(bundle);
            return productInfoItemFragment;
        }

        @Override
        public int getCount() {
            return typeListResult.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String titleStr;
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                titleStr = typeListResult.get(position).getProductTypeCnName();
            } else {
                titleStr = typeListResult.get(position).getProductTypeEnName();
            }
            return TextUtils.isEmpty(titleStr) ? "" : titleStr;
        }
    }


    @Override
    public void getProductTypeSuccess(ProductTypeListBean productTypeListBean) {
        // Null responses and nonzero error codes change nothing, so the pager stays as it was.
        if (productTypeListBean == null || productTypeListBean.getError() != 0) {
            return;
        }
        mProductTypeListBean = productTypeListBean;
        mMyAdapter.resetData(mProductTypeListBean.getDataList());
        // The adapter is set again and the tab strip rebound so the tabs match the new pages.
        viewPager.setAdapter(mMyAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setVisibility(View.VISIBLE);
        if (mProductTypeListBean.getDataList() == null || mProductTypeListBean.getDataList().size() ==0)
            return;
        // With no requested type, the first type becomes current and only the compare button is
        // updated, because the pager already shows page 0.
        if (productTypeId == 0) {
            productTypeId = mProductTypeListBean.getDataList().get(0).getProductTypeId();
            String compareStr = String.valueOf(mProductTypeListBean.getDataList().get(0).getIsCompare());
            LogUtils.Companion.d("compareStr--->" + compareStr);
            if (!TextUtils.isEmpty(compareStr)) {
                if (compareStr.equals("0")) {
                    compareLl.setVisibility(View.VISIBLE);
                } else {
                    compareLl.setVisibility(View.GONE);
                }
            }
        } else {
            // Look up the requested id. For example, with types [5, 8, 12] and productTypeId 8,
            // the pager and tabs move to index 1. If no id matches, the page is left as it is and
            // productTypeId keeps the unmatched value.
            List<ProductTypeListBean.DataListBean> dataList = mProductTypeListBean.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                if (productTypeId == dataList.get(i).getProductTypeId()) {
                    viewPager.setCurrentItem(i);
                    tabLayout.setCurrentTab(i);
                    String compareStr = String.valueOf(mProductTypeListBean.getDataList().get(i).getIsCompare());
                    LogUtils.Companion.d("compareStr--->" + compareStr);
                    if (!TextUtils.isEmpty(compareStr)) {
                        if (compareStr.equals("0")) {
                            compareLl.setVisibility(View.VISIBLE);
                        } else {
                            compareLl.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void getProductListSuccess(ProductListBean productListBean) {

    }

    @Override
    public void getProductDetailSuccess(ProductDetailBean productDetailBean) {

    }

    @Override
    public void getProductCompare(ProductTypeInfo productTypeInfo) {

    }

    /**
     * Sends productTypeId as an int extra, and does nothing when the fragment has no context.
     */
    private void doCompare() {
        if (getContext() == null)
            return;
        Intent intent = new Intent();
        intent.setClass(getContext(), ProductCompareActivity.class);
        intent.putExtra("productTypeId", productTypeId);
        startActivity(intent);
    }

    /**
     * Places topLl below the action bar. It resolves the theme's actionBarSize to pixels, adds 90,
     * converts the sum with px2dip and uses the result as the top margin. Nothing changes if the
     * theme does not resolve the attribute.
     */
    private void topReset() {
        final TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // 获取actionBar高度
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(topLl.getLayoutParams());
            layoutParams.setMargins(0, PxUnitChangeUtils.px2dip(actionBarHeight + 90), 0, 0);
            topLl.setLayoutParams(layoutParams);
        }
    }
}
