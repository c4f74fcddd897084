/*
 * Order-confirmation screen that takes a product, lets the user choose between 1 and 10 copies and
 * collects one user-info entry per copy in a RecyclerView. The product arrives in the same nested
 * "productDetail" bundle that goToBillConfirm later forwards. When the product is country-based,
 * picking a country sets the unit price. The click handlers, the country callback and showUI share
 * mAmount, the entry list, price and totalPrice. On submit, the entries, amount and hint are
 * written into the product bean and it is passed to ProductBillDetailActivity. The plus and minus
 * handlers call productBillUserInfoAdapter, which only initData creates.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.product.adapter.ProductBillUserInfoAdapter;
import com.zennedor.liuxue.feature.product.bean.ProductBillUserInfoBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.interfaces.MyCountyViewCallback;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductBillConfirmActivity  extends CommonBaseActivity implements MyCountyViewCallback {
    @BindView(R.id.bill_user_info_ll)
    LinearLayout billLl;
    @BindView(R.id.bill_user_info_country)
    MyCountyHorizontalScrollView myCountyHorizontalScrollView;
    @BindView(R.id.bill_price_tv)
    TextView priceTv;
    @BindView(R.id.product_bill_total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.bill_user_info_rv)
    MyMessRcycleView userInfoRv;
    @BindView(R.id.bill_plus_btn)
    Button plusBtn;
    @BindView(R.id.bill_discount_btn)
    Button discountBtn;
    @BindView(R.id.bill_amount_tv)
    TextView billAmountTv;
    @BindView(R.id.detail_buy_btn)
    Button billCommitBtn;
    @BindView(R.id.bill_hint_tv)
    TextView hintTv;
    @BindView(R.id.detail_query_ll)
    LinearLayout queryLl;
    @BindView(R.id.bill_user_country_tv)
    TextView countryTv;

    /**
     * Unit price, formatted by PriceUtils.moneyLong2Str. It starts from the product, is replaced
     * by the chosen country's price, and is 0 for "Other".
     */
    private long price = 0;
    /**
     * Always recomputed as price times the copy count before it is shown.
     */
    private long totalPrice=0;
    /**
     * Copy count, kept between 1 and 10. The plus and minus handlers change it together with the
     * entry list, so it matches the list size.
     */
    private int mAmount = 1;
    private ProductDetailBean.DataBean mDataBean;
    private ProductBillUserInfoAdapter productBillUserInfoAdapter;
    /**
     * The same list instance is given to the adapter and passed back through resetData after each
     * change.
     */
    private List<ProductBillUserInfoBean> mProductBillUserInfoBeanList = new ArrayList<>();

    @Override
    protected int initViewLayout() {
        // Resizes the window instead of covering it when the soft keyboard opens, so the user-info
        // fields can still be reached.
        getWindow().setSoftInputMode(
                 WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_product_bill_confirm;
    }

    @Override
    protected void initView() {
        // throttleFirst lets only the first tap in each 1000 ms through. A burst of taps therefore
        // adds at most one copy per second.
        addDisposable(RxView.clicks(plusBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(ProductBillConfirmActivity.this);
                    // At 10 copies a toast is shown and nothing changes. From 3 copies, a tap
                    // makes 4, adds a blank entry and shows price times 4.
                    if (mAmount >= 10) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), getString(R.string.max_10_number));
                    } else {
                        ++mAmount;
                        billAmountTv.setText(mAmount + "");
                        mProductBillUserInfoBeanList.add(new ProductBillUserInfoBean());
                        productBillUserInfoAdapter.resetData(mProductBillUserInfoBeanList);
                        showTotalPrice(mAmount);
                    }
                }));

        addDisposable(RxView.clicks(discountBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(ProductBillConfirmActivity.this);
                    // Below 2 copies a toast refuses the change. Otherwise the last entry, with
                    // whatever was typed into it, is removed.
                    if (mAmount <= 1) {
                        ToastUtils.Companion.showToast(BaseApplication.getmContext(), getString(R.string.keep_at_least_one_copy));
                    } else {
                        --mAmount;
                        billAmountTv.setText(mAmount + "");
                        mProductBillUserInfoBeanList.remove(mProductBillUserInfoBeanList.size() - 1);
                        productBillUserInfoAdapter.resetData(mProductBillUserInfoBeanList);
                        showTotalPrice(mAmount);
                    }
                }));

        addDisposable(RxViewUtils.clicks(queryLl, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(ProductBillConfirmActivity.this);
            PhoneUtilsJ.callPhoneByPhoneNumber(PhoneUtilsJ.ZBHA_CHINA_Phone, ProductBillConfirmActivity.this);
        }));


        addDisposable(RxViewUtils.clicks(billCommitBtn, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(ProductBillConfirmActivity.this);
            goToBillConfirm();
        }));

        // Seeds the single entry that matches the starting mAmount of 1.
        mProductBillUserInfoBeanList.add(new ProductBillUserInfoBean());

        billCommitBtn.setText(getString(R.string.submit_order));
        findViewById(R.id.detail_reservice_ll).setVisibility(View.GONE);
    }

    /**
     * Collects the entries from the adapter and quietly returns if there are none. Then it
     * requires a country choice and forwards the filled-in product to the detail screen.
     */
    private void goToBillConfirm() {
        List<ProductBillUserInfoBean> productBillUserInfoBeanList = productBillUserInfoAdapter.getAllData();

        if (productBillUserInfoBeanList == null || productBillUserInfoBeanList.size() == 0) {
            return;
        }
        // 判断是否选择了国家
        if (!isCountrySelected()) {
            return;
        }

        LogUtils.Companion.d("productBillUserInfoBeanList--->" + productBillUserInfoBeanList.size());
        mDataBean.setUserInfoBeans(productBillUserInfoBeanList);
        mDataBean.setAmount(mAmount);
        // A trimmed, empty hint is stored as an empty string.
        String hint = hintTv.getText().toString().trim();
        mDataBean.setHint(TextUtils.isEmpty(hint) ? "" : hint);

        Bundle bundle = new Bundle();
        // Uses the same two-level "productDetail" layout that initData reads.
        bundle.putParcelable("productDetail", mDataBean);
        Intent intent = new Intent();
        intent.setClass(ProductBillConfirmActivity.this, ProductBillDetailActivity.class);
        intent.putExtra("productDetail", bundle);
        startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.Companion.d("onWindowFocusChanged------__>");
        // Runs on every focus change, gained or lost, and scrolls the country strip to the
        // selected country each time.
        myCountyHorizontalScrollView.moveSelectContryToNextPage();
    }

    @Override
    protected void initData() {
        initTitle();
        setTitleText(getString(R.string.order_purchase));
        productBillUserInfoAdapter = new ProductBillUserInfoAdapter(this, mProductBillUserInfoBeanList, false);
        userInfoRv.setAdapter(productBillUserInfoAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        userInfoRv.setLayoutManager(linearLayoutManager);

        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundleExtra = intent.getBundleExtra("productDetail");
            mDataBean = bundleExtra.getParcelable("productDetail");
            if (mDataBean!=null) {
                showUI(mDataBean);
            }
        }
    }

    private void showUI(ProductDetailBean.DataBean dataBean){
        price = dataBean.getPrice();
        // String.valueOf then equals("1") treats the product as country-based whenever its
        // isCountry value prints as 1.
        boolean isCountry = String.valueOf(dataBean.getIsCountry()).equals("1");
        if (!isCountry) {
            myCountyHorizontalScrollView.setVisibility(View.GONE);
            countryTv.setVisibility(View.GONE);
        }else {
            List<ProductDetailBean.DataBean.CountriesBean> countriesList = dataBean.getCountries();
            if (countriesList != null && countriesList.size() != 0) {
                myCountyHorizontalScrollView.showData(countriesList);
                myCountyHorizontalScrollView.setmCountyViewCallback(this);
                // If any country already carries "Other" as its selected code, both prices are
                // zeroed before display.
                for (ProductDetailBean.DataBean.CountriesBean countriesBean : countriesList) {
                    String selectedCountryCode = countriesBean.getSelectedCountryCode();
                    if (selectedCountryCode != null) {
                        if (selectedCountryCode.equals("Other")) {
                            price = 0;
                            totalPrice =0;
                            break;
                        }
                    }
                }
            }
        }
        // The price and total views both show the unit price because the count starts at 1. An
        // empty formatted string is shown as "0".
        String moneyStr = PriceUtils.moneyLong2Str(price, true);
        priceTv.setText(TextUtils.isEmpty(moneyStr) ? "0" : moneyStr);
        totalPriceTv.setText(TextUtils.isEmpty(moneyStr) ? "0" : moneyStr);

    }
    private void showTotalPrice(int count) {
        // With price 1500 and count 3, the total is 4500 before formatting.
        totalPrice=price * count;
        String totalPriceStr = PriceUtils.moneyLong2Str(totalPrice, true);
        totalPriceTv.setText(TextUtils.isEmpty(totalPriceStr) ? "0" : totalPriceStr);
    }

    /**
     * Products that are not country-based always pass. Otherwise at least one country must have a
     * non-empty selected code; if none does, a toast asks for one and false stops the submit.
     */
    private boolean isCountrySelected() {
        boolean isCountry = String.valueOf(mDataBean.getIsCountry()).equals("1");
        if (isCountry) {
            List<ProductDetailBean.DataBean.CountriesBean> countriesList = mDataBean.getCountries();
            if (countriesList != null && countriesList.size() != 0) {
                for (int i = 0; i < countriesList.size(); i++) {
                    ProductDetailBean.DataBean.CountriesBean countriesBean = countriesList.get(i);
                    String selectedCountryCode = countriesBean.getSelectedCountryCode();
                    if (!TextUtils.isEmpty(selectedCountryCode)) {
                        return true;
                    }
                }
            }
            ToastUtils.Companion.showToast(BaseApplication.getmContext(), getString(R.string.select_country));
            return false;
        }
        return true;
    }

    @Override
    public void onCountrySelected(ProductDetailBean.DataBean.CountriesBean countriesBean, final int position) {
        String countryCode = countriesBean.getCountryCode();
        if (!TextUtils.isEmpty(countryCode)) {
            mDataBean.getCountries().get(position).setSelectedCountryCode(countryCode);
        }

        // "Other" zeroes the unit and total price. Any other country supplies its own unit price;
        // for example, 2 copies at 800 give a total of 1600. Both branches write the price back to
        // mDataBean, so the forwarded product carries it.
        if (countryCode.equals("Other")) {
            price = 0;
            totalPrice = 0;
            String moneyStr = PriceUtils.moneyLong2Str(price, true);
            priceTv.setText(moneyStr);
            totalPriceTv.setText(PriceUtils.moneyLong2Str(totalPrice,true));
            mDataBean.setPrice(price);
        }else {
            price = countriesBean.getPrice();
            totalPrice=mAmount*price;
            priceTv.setText(PriceUtils.moneyLong2Str(price, true));
            totalPriceTv.setText(PriceUtils.moneyLong2Str(totalPrice,true));
            mDataBean.setPrice(price);
        }
    }
}
