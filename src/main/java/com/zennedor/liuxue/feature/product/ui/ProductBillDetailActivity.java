/*
 * Runs the order confirmation screen for a product whose ProductDetailBean.DataBean arrives in the
 * intent, inside a bundle keyed "productDetail". initData creates both presenters and fills the
 * views from that bean. initView wires the clicks and a debounced watcher on the activity code
 * field; that watcher asks the active-code presenter for a discounted total, which returns through
 * getActiveCodeInfoDiscount. When the agreement box is ticked, the commit button turns the bean's
 * user info into UserForms and calls the order presenter, and orderCommitSuccess opens the next
 * payment screen. The bean is shared, mutable state: totals and the order number are written back
 * into it.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.product.adapter.ProductBillUserInfoAdapter;
import com.zennedor.liuxue.feature.product.bean.ProductActiveCodeBean;
import com.zennedor.liuxue.feature.product.bean.ProductAddOrderBean;
import com.zennedor.liuxue.feature.product.bean.ProductBillUserInfoBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductDiscountBean;
import com.zennedor.liuxue.feature.product.bean.UserForms;
import com.zennedor.liuxue.feature.product.interfaces.ProductActiveCodeCallback;
import com.zennedor.liuxue.feature.product.interfaces.ProductOrderCallback;
import com.zennedor.liuxue.feature.product.presenter.ProductActiveCodePresenter;
import com.zennedor.liuxue.feature.product.presenter.ProductOrderPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.input.EmojiFilter;
import com.zennedor.liuxue.utils.input.SpecialCharFilter;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives the results of both presenters, because each presenter is built with this activity as
 * its callback.
 */
public class ProductBillDetailActivity extends CommonBaseActivity implements ProductActiveCodeCallback, ProductOrderCallback {
    @BindView(R.id.bill_detail_country)
    MyCountyHorizontalScrollView myCountyHorizontalScrollView;
    @BindView(R.id.bill_detail_number_tv_content)
    TextView billNumTv;
    @BindView(R.id.bill_detail_product_name_tv_content)
    TextView productNameTv;
    @BindView(R.id.bill_detail_price_tv_content)
    TextView priceTv;
    @BindView(R.id.bill_detail_amount_tv_content)
    TextView amountTv;
    @BindView(R.id.bill_detail_total_tv_content)
    TextView totalPriceTv;
    @BindView(R.id.bill_detail_hint_tv_content)
    TextView hintTv;
    @BindView(R.id.bill_detail_user_info_rv)
    MyMessRcycleView myMessRcycleView;
    @BindView(R.id.detail_buy_btn)
    Button billCommitBtn;
    @BindView(R.id.detail_query_ll)
    LinearLayout queryLl;
    @BindView(R.id.bill_detail_cb)
    CheckBox checkBox;
    @BindView(R.id.bill_detail_agreement_tv)
    TextView agreementTv;

    @BindView(R.id.bill_detail_act_tv_content)
    EditText activeCodeEd;
    @BindView(R.id.bill_detail_country_tv)
    TextView billCountryTv;

    /**
     * Set only in initData from the intent. Click handlers and the code watcher dereference it, so
     * it must be set before any of them fire.
     */
    private ProductDetailBean.DataBean mDataBean;
    private ProductBillUserInfoAdapter productBillUserInfoAdapter;

    private ProductActiveCodePresenter productActiveCodePresenter;
    private ProductOrderPresenter productOrderPresenter;


    private double discount = 1;
    @Override
    protected int initViewLayout() {
        // With pan mode the window shifts, rather than resizes, so that the focused activity code
        // field stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return R.layout.activity_product_bill_detail;
    }

    @Override
    protected void initView() {

        // Each click subscription is registered through addDisposable, so the base activity can
        // dispose of it with the screen.
        addDisposable(RxViewUtils.clicks(billCommitBtn, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(ProductBillDetailActivity.this);
            goToPayment();
        }));

        addDisposable(RxViewUtils.clicks(queryLl, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(ProductBillDetailActivity.this);
            // Dials the fixed phone number constant from PhoneUtilsJ. No data from the order is
            // passed.
            PhoneUtilsJ.callPhoneByPhoneNumber(PhoneUtilsJ.ZBHA_CHINA_Phone, ProductBillDetailActivity.this);
        }));
        addDisposable(RxViewUtils.clicks(agreementTv, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(ProductBillDetailActivity.this);
            // Hands the same bean, under the same bundle and key that initData reads, to the
            // agreement screen.
            Bundle bundle = new Bundle();
            bundle.putParcelable("productDetail", mDataBean);
            Intent intent = new Intent();
            intent.setClass(ProductBillDetailActivity.this, ProductAgreementActivity.class);
            intent.putExtra("productDetail", bundle);
            startActivity(intent);

        }));

        // textChanges emits the current text on subscribe, so one second after start this fires
        // once with an empty code and calls showPrice. The debounce drops every change until input
        // has paused for one second. observeOn brings the result back to the main thread, because
        // debounce emits on a background scheduler.
        addDisposable(RxTextView.textChanges(activeCodeEd).debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            LogUtils.Companion.d("输入活动码-->" + activeCodeEd.getText().toString());
            String activeCode = activeCodeEd.getText().toString();
            // A non-empty code sends the quantity and unit price for a server-side discount.
            // Clearing the field calls showPrice, which replaces any discounted figures with the
            // plain ones.
            if (!TextUtils.isEmpty(activeCode)) {
                productActiveCodePresenter.getActiveInfoDiscount(activeCode, mDataBean.getAmount(), mDataBean.getPrice());
            } else {
                showPrice();
            }

        }));

        billCommitBtn.setText(getString(R.string.order_payment));
        findViewById(R.id.detail_reservice_ll).setVisibility(View.GONE);
        // The filters run in array order: special characters and emoji are removed first, then
        // input is capped at 18 characters.
        activeCodeEd.setFilters(new InputFilter[]{new SpecialCharFilter(), new EmojiFilter(), new InputFilter.LengthFilter(18)});


        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            Spannable cString = new SpannableString("请点击阅读购买协议，并确认购买协议.协议文档");
            // Gray and 35 px text run from the start up to the last five characters. Blue, 35 px
            // and the link span cover only the last four characters.
            cString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_text_9B9B9B)), 0, cString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cString.setSpan(new AbsoluteSizeSpan(35), 0, cString.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            cString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text_2F8CDC)), cString.length() - 4, cString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cString.setSpan(new AbsoluteSizeSpan(35), cString.length() - 4, cString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            cString.setSpan(new URLSpan(""), cString.length() - 4, cString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTv.setText(cString);
        } else {
            Spannable cString = new SpannableString("Please click to read the purchase agreement and confirm the purchase agreement.Agreement Document");
            // In English the last 18 characters are exactly "Agreement Document". Gray covers
            // everything before them, and blue, size and link cover them.
            cString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_text_9B9B9B)), 0, cString.length() - 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cString.setSpan(new AbsoluteSizeSpan(35), 0, cString.length() - 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            cString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text_2F8CDC)), cString.length() - 18, cString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cString.setSpan(new AbsoluteSizeSpan(35), cString.length() - 18, cString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            cString.setSpan(new URLSpan(""), cString.length() - 18, cString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementTv.setText(cString);
        }

    }

    /**
     * Nothing is sent unless the agreement box is checked. The country code is then picked, and
     * user info is converted into the request forms.
     */
    private void goToPayment() {
        if (checkBox.isChecked()) {
            String code = "";
            // Uses the first country that has a selected code. If none is selected, or the product
            // has no countries, an empty code is sent.
            List<ProductDetailBean.DataBean.CountriesBean> countries = mDataBean.getCountries();
            for (int i = 0; countries != null && i < countries.size(); i++) {
                if (!TextUtils.isEmpty(countries.get(i).getSelectedCountryCode())) {
                    code = countries.get(i).getSelectedCountryCode();
                    break;
                }
            }

            List<ProductBillUserInfoBean> productBillUserInfoBeans = mDataBean.getUserInfoBeans();
            // With a null or empty user info list, no order is sent and no message is shown.
            if (productBillUserInfoBeans != null && productBillUserInfoBeans.size() != 0) {
                List<UserForms> userForms = new ArrayList<>();
                for (int i = 0; i < productBillUserInfoBeans.size(); i++) {

                    UserForms form = new UserForms();
                    form.setFullName(productBillUserInfoBeans.get(i).getName());
                    form.setFirstName(productBillUserInfoBeans.get(i).getFirstName());
                    form.setLastName(productBillUserInfoBeans.get(i).getLastName());
                    form.setPhone(productBillUserInfoBeans.get(i).getPhone());
                    form.setPhoneCountryCode(productBillUserInfoBeans.get(i).getPhoneCountryCode());
                    form.setRelation(productBillUserInfoBeans.get(i).getRelationShip());
                    form.setIdCard(productBillUserInfoBeans.get(i).getId());
                    form.setPassPort(productBillUserInfoBeans.get(i).getPassPort());
                    // isYourSelf maps to the int 1 for true and 0 for false.
                    int flag = Integer.parseInt(productBillUserInfoBeans.get(i).isYourSelf() ? "1" : "0");// 是否本人：1 是，0 否
                    form.setIsSelf(flag);
                    userForms.add(form);

                }
                // Sends the stored login token read from shared preferences under "TOKEN_TAG", the
                // product id and quantity as strings, the chosen country code, the raw activity
                // code text (possibly empty) and the hint.
                productOrderPresenter.addOrder(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), String.valueOf(mDataBean.getProductId()), code, String.valueOf(mDataBean.getAmount()), activeCodeEd.getText().toString(), mDataBean.getHint(), userForms);
            }
        } else {
            ToastUtils.Companion.showToast(ProductBillDetailActivity.this, getString(R.string.check_agreement));
        }
    }

    @Override
    protected void initData() {
        // Both presenters receive this activity as context and as result callback, so they must
        // exist before the code watcher or the commit button fires.
        productActiveCodePresenter = new ProductActiveCodePresenter(this, ProductBillDetailActivity.this);
        productOrderPresenter = new ProductOrderPresenter(this, ProductBillDetailActivity.this);
        initTitle();
        setTitleText(getString(R.string.order_details));
        Intent intent = getIntent();
        if (intent != null) {
            // The bundle is read under the same key that this screen and its callers use. showUI
            // runs only when a bean was found.
            Bundle b = intent.getBundleExtra("productDetail");
            mDataBean = b.getParcelable("productDetail");
            if (mDataBean != null) {
                showUI(mDataBean);
            }
        }
    }


    /**
     * 产品详情
     */
    private void showUI(ProductDetailBean.DataBean dataBean) {

        // The int is compared as a string, so only the value 1 keeps the country row.
        String isCountry = String.valueOf(dataBean.getIsCountry()); // 1 多个国家选择，否则去掉国家列表
        if (isCountry.equals("1")) {
            List<ProductDetailBean.DataBean.CountriesBean> data = dataBean.getCountries();
            if (data != null && data.size() != 0) {
                // Only the first country with a selected code is shown. If none has one, an empty
                // list is passed to the view.
                List<ProductDetailBean.DataBean.CountriesBean> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(data.get(i).getSelectedCountryCode())) {
                        list.add(data.get(i));
                        break;
                    }
                }
                myCountyHorizontalScrollView.showData(list);
            }
        } else {
            myCountyHorizontalScrollView.setVisibility(View.GONE);
            billCountryTv.setVisibility(View.GONE);
        }


        // Fills price, quantity and total first, and also records the undiscounted total in the
        // bean.
        showPrice();

        String productName;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            productName = dataBean.getProductCnName();
        } else {
            productName = dataBean.getProductEnName();
        }
        productNameTv.setText(TextUtils.isEmpty(productName) ? "" : productName);


        String hint = dataBean.getHint();
        hintTv.setText(TextUtils.isEmpty(hint) ? "" : hint);

        // This is the same list that goToPayment later turns into UserForms. The true flag is
        // passed to the adapter unchanged.
        List<ProductBillUserInfoBean> productBillUserInfoBeans = mDataBean.getUserInfoBeans();
        productBillUserInfoAdapter = new ProductBillUserInfoAdapter(ProductBillDetailActivity.this, productBillUserInfoBeans, true);
        myMessRcycleView.setAdapter(productBillUserInfoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductBillDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        myMessRcycleView.setLayoutManager(layoutManager);
    }

    private void showPrice() {
        // The price is a long in the units that PriceUtils.moneyLong2Str formats. A null or empty
        // formatted string is shown as "0".
        long curPrice = mDataBean.getPrice();
        String price = PriceUtils.moneyLong2Str(curPrice, true);
        priceTv.setText(TextUtils.isEmpty(price) ? "0" : price);

        int amount = mDataBean.getAmount();
        // The int amount is widened to long before multiplying. For example, price 1500 and amount
        // 3 give 4500.
        long totalPrice = amount * curPrice;
        String totalP = PriceUtils.moneyLong2Str(totalPrice, true);
        totalPriceTv.setText(TextUtils.isEmpty(totalP) ? "0" : totalP);
        amountTv.setText(String.valueOf(amount));
        // The plain total is saved into the bean, so the payment screen receives it unless a
        // discount callback overwrites it.
        mDataBean.setTotalPrice(totalPrice);
        // A free product shows its price and total in red. Any other price resets the color to
        // black, which also undoes the red set by a discount.
        if (curPrice == 0) {
            priceTv.setTextColor(getResources().getColor(R.color.red_text_E93E36));
            totalPriceTv.setTextColor(getResources().getColor(R.color.red_text_E93E36));
        } else {
            priceTv.setTextColor(getResources().getColor(R.color.black_text_000000));
            totalPriceTv.setTextColor(getResources().getColor(R.color.black_text_000000));
        }
    }

    @Override
    public void getActiveCodeInfo(ProductActiveCodeBean result) {

    }

    @Override
    public void getActiveCodeInfoDiscount(ProductDiscountBean result) {
        double singlePrice = 0;
        double totalFp = 0;
        try {
            BigDecimal bigDecimal = BigDecimal.valueOf(result.getData());
            // longValue drops any fractional part. The total is stored before the division, so it
            // is kept even when the catch path runs.
            mDataBean.setTotalPrice(bigDecimal.longValue());
            // BigDecimal.divide without a scale throws ArithmeticException when the quotient does
            // not terminate, for example 1000 / 3. By contrast, 1000 / 4 gives exactly 250.
            singlePrice = bigDecimal.divide(BigDecimal.valueOf(mDataBean.getAmount())).doubleValue();
            totalFp = bigDecimal.doubleValue();
        } catch (ArithmeticException e) {
            // 除不尽时改用 double 计算单价
            e.printStackTrace();
            BigDecimal bigDecimal = BigDecimal.valueOf(result.getData());
            BigDecimal bigDecimal1 = BigDecimal.valueOf(mDataBean.getAmount());
            totalFp = bigDecimal.doubleValue();
            long amount = bigDecimal1.longValue();
            // The fallback uses double division, so 1000 / 3 gives about 333.33.
            singlePrice = totalFp / amount;
        } finally {
            // The finally block runs on both paths, so the discounted unit price and total are
            // always shown, in red.
            String price = PriceUtils.moneyDouble2Str(singlePrice, true);
            priceTv.setText(TextUtils.isEmpty(price) ? "0" : price);
            String totalPrice = PriceUtils.moneyDouble2Str(totalFp, true);
            totalPriceTv.setText(TextUtils.isEmpty(totalPrice) ? "0" : totalPrice);
            priceTv.setTextColor(getResources().getColor(R.color.red_text_E93E36));
            totalPriceTv.setTextColor(getResources().getColor(R.color.red_text_E93E36));
        }

    }

    @Override
    public void orderCommitSuccess(ProductAddOrderBean addOrderBean) {
        // A zero-price order goes straight to the commit screen without any extras. A priced order
        // goes to payment selection with the bean.
        if (mDataBean.getPrice() == 0) {
            Intent intent = new Intent();
            intent.setClass(ProductBillDetailActivity.this, ProductPaymentCommitActivity.class);
            // The same call is made just before each startActivity.
            closeCurrentActivityAmount(2);
            startActivity(intent);
        } else {
            String orderNum = String.valueOf(addOrderBean.getData().getOrderId());
            // dataBean is the same object as mDataBean, so the order number is also written into
            // the field.
            ProductDetailBean.DataBean dataBean = mDataBean;
            dataBean.setOrderNumber(orderNum);
            Bundle bundle = new Bundle();
            bundle.putParcelable("productDetail", dataBean);
            LogUtils.Companion.d("--totalPrice-ProductBillDetailActivity--" + mDataBean.getTotalPrice());
            Intent intent = new Intent();
            intent.setClass(ProductBillDetailActivity.this, ProductPaymentSelectedActivity.class);
            intent.putExtra("productDetail", bundle);
            closeCurrentActivityAmount(2);
            startActivity(intent);
        }
    }

    @Override
    public void orderCommitFail() {

    }
}
