/*
 * Shows one order's product, price, payment and status, takes a typed refund reason, and sends it
 * as a refund request for that order. The order comes either as a parcel in the launching intent,
 * shown at once, or as an id that OrderDetailPresenter loads and hands back through the
 * getOrderDetail callback, which fills the same views. Both showUI overloads set mProductId, which
 * gates the tap on the product row, and the detail overload also stores the loaded bean that
 * commitApply falls back to. initView wires the clicks and builds the refund presenter, while
 * initData ties the hint label's visibility to the reason field.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderDetailCallback;
import com.zennedor.liuxue.feature.order.presenter.OrderDetailPresenter;
import com.zennedor.liuxue.feature.order.presenter.OrderRefundPresenter;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Implements OrderDetailCallback so the detail presenter built in initView can hand the loaded
 * order back to this screen.
 */
public class OrderRefundApplyActivity extends CommonBaseActivity implements OrderDetailCallback {
    @BindView(R.id.order_refund_apply_name_tv)
    TextView nameTv;
    @BindView(R.id.order_refund_apply_country_tv)
    TextView countryTv;
    @BindView(R.id.order_refund_apply_pay_method_tv)
    TextView payMethodTv;
    @BindView(R.id.order_refund_apply_create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.order_refund_apply_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_refund_apply_amount_tv)
    TextView amountTv;
    @BindView(R.id.order_refund_apply_total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.order_refund_apply_iv)
    CustomRoundAngleImageView customRoundAngleImageView;
    @BindView(R.id.order_refund_apply_order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_detail_hint_tv)
    TextView hintTv;
    @BindView(R.id.order_refund_ed)
    EditText refundEd;
    @BindView(R.id.order_refund_commit_btn)
    Button commitBtn;
    @BindView(R.id.order_refund_apply_product_ll)
    LinearLayout productInfoLl;
    /**
     * Set only from the intent's parcel; when non-null it is the order the refund is filed
     * against.
     */
    private OrderListBean.DataBean mOrderItemBean;
    /**
     * Set only by the detail showUI overload, after the presenter has answered.
     */
    private OrderDetailBean mOrderDetailBean;
    private OrderDetailPresenter orderDetailPresenter;
    private OrderRefundPresenter orderRefundPresenter;

    /**
     * Zero means no product is known yet, and the product row tap is ignored while it stays zero.
     */
    private int mProductId = 0;

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.apply_for_refund_two));
        Intent intent = getIntent();
        // A Bundle extra named orderDetail takes priority; if it holds no parcel the screen stays
        // empty and nothing is fetched, since the id branch runs only when the bundle itself is
        // missing.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("orderDetail");
            if (bundle != null) {
                mOrderItemBean = bundle.getParcelable("orderDetail");
                if (mOrderItemBean != null) {
                    showUI(mOrderItemBean);
                }
            } else {
                // A missing orderId extra falls back to 0, which is still passed to the presenter.
                int orderId = intent.getIntExtra("orderId", 0);
                orderDetailPresenter = new OrderDetailPresenter(this, this);
                orderDetailPresenter.getOrderDetail(orderId);
            }
        }
        // Both click handlers log the tap before acting, and their subscriptions are handed to
        // addDisposable with the screen's other subscriptions.
        addDisposable(RxViewUtils.clicks(commitBtn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderRefundApplyActivity.this);
                commitApply();
            }
        }));
        addDisposable(RxViewUtils.clicks(productInfoLl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderRefundApplyActivity.this);

                if (mProductId == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(OrderRefundApplyActivity.this, ProductDetailActivity.class);
                intent.putExtra("productId", mProductId);
                startActivity(intent);
            }
        }));

        // Built last, but only the commit button uses it and a tap can only arrive after initView
        // returns; its second argument is null where the detail presenter got this activity.
        orderRefundPresenter = new OrderRefundPresenter(this, null);
    }

    @Override
    protected void initData() {
        // textChanges emits the field's current text on subscribe and then each edit, so the hint
        // starts correct before any typing; even a zero-millisecond debounce delivers on RxJava's
        // computation scheduler, which is why observeOn moves the result back to the main thread
        // before hintTv is touched.
        RxTextView.textChanges(refundEd)
                .debounce(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    LogUtils.Companion.d("accept--->");
                    // The hint hides as soon as any character is present, spaces included, even
                    // though commitApply rejects a reason that is blank after trimming.
                    if (charSequence.toString().length() >= 1) {
                        hintTv.setVisibility(View.GONE);
                    } else {
                        hintTv.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Validates the reason and files the refund against whichever order this screen has, sending
     * the order id as a string and the trimmed reason text.
     */
    private void commitApply() {
        // Trimmed, so a reason of only spaces counts as empty and gets the toast instead of a
        // request.
        if(TextUtils.isEmpty(refundEd.getText().toString().trim())){
            ToastUtils.Companion.showToast(BaseApplication.getmContext(), getString(R.string.fill_in_reasons));
            return;
        }
        // A passed-in order wins. Otherwise the loaded detail is used, which is set only once
        // getOrderDetail has come back; a tap before that does nothing.
        if(mOrderItemBean != null) {
            orderRefundPresenter.refundApply(String.valueOf(mOrderItemBean.getOrderId()), refundEd.getText().toString().trim());
        } else if (mOrderDetailBean != null) {
            orderRefundPresenter.refundApply(String.valueOf(mOrderDetailBean.getData().getId()), refundEd.getText().toString().trim());
        }

    }

    /**
     * Fills the views from a list item passed in the intent; the app language picks Chinese or
     * English product, pay-mode and country names.
     */
    private void showUI(OrderListBean.DataBean mOrderItemBean) {
        mProductId = mOrderItemBean.getProductId();
        String countryName = null;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            nameTv.setText(mOrderItemBean.getProductCnName());
            payMethodTv.setText(mOrderItemBean.getPayModeCnName());
            countryName = mOrderItemBean.getCountryCnName();
        } else {
            nameTv.setText(mOrderItemBean.getProductEnName());
            payMethodTv.setText(mOrderItemBean.getPayModeEnName());
            countryName = mOrderItemBean.getCountryEnName();
        }
        // An empty country leaves the label as it was rather than showing empty brackets; a
        // country name Peru shows as (Peru).
        if (!TextUtils.isEmpty(countryName)) {
            countryTv.setText("(" + countryName + ")");
        }
        // Quantity is shown with an x prefix, so a count of 2 shows x2.
        amountTv.setText("x" + mOrderItemBean.getCount());
        // The amount is formatted by PriceUtils and appended to the localized total-price label.
        totalPriceTv.setText(getString(R.string.total_price_two) + PriceUtils.moneyDouble2StrNoPoint(mOrderItemBean.getAmount(), true));
        String createTime = mOrderItemBean.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            // Drops the last three characters of the time string, so a 19-character value keeps
            // its first 16; the string needs at least three characters.
            createTimeTv.setText(createTime.substring(0, createTime.length() - 3));
        }
        orderNumTv.setText(mOrderItemBean.getOrderCode());
        String productIcon = mOrderItemBean.getProductImage();
        if (!TextUtils.isEmpty(productIcon)) {
            Glide.with(this).load(productIcon).into(customRoundAngleImageView);
        }
        String orderStatus = mOrderItemBean.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            String status = "";
            // Only PAYING, PAID and REFUND map to labels; any other non-empty status sets the view
            // to an empty string, while an empty status leaves it untouched.
            switch (orderStatus) {
                case "PAYING":
                    status = getString(R.string.pending_payments);
                    break;
                case "PAID":
                    status = getString(R.string.paid_payments);
                    break;
                case "REFUND":
                    status = getString(R.string.refunds);
                    break;
            }
            orderStatusTv.setText(status);
        }
    }

    /**
     * Same display as the list-item overload but read from the loaded detail's data; it also keeps
     * the bean so commitApply can use its id when no parcel was passed.
     */
    private void showUI(OrderDetailBean mOrderDetailBean) {
        mProductId = mOrderDetailBean.getData().getProductId();
        this.mOrderDetailBean = mOrderDetailBean;
        String countryName = null;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            nameTv.setText(mOrderDetailBean.getData().getProductCnName());
            payMethodTv.setText(mOrderDetailBean.getData().getPayModeCnName());
            countryName = mOrderDetailBean.getData().getCountryCnName();
        } else {
            nameTv.setText(mOrderDetailBean.getData().getProductEnName());
            payMethodTv.setText(mOrderDetailBean.getData().getPayModeEnName());
            countryName = mOrderDetailBean.getData().getCountryEnName();
        }
        if (!TextUtils.isEmpty(countryName)) {
            countryTv.setText("(" + countryName + ")");
        }
        mOrderDetailBean.getData().getProductId();
        amountTv.setText("x" + mOrderDetailBean.getData().getCount());
        totalPriceTv.setText(getString(R.string.total_price_two) + PriceUtils.moneyDouble2StrNoPoint(mOrderDetailBean.getData().getAmount(), true));
        String createTime = mOrderDetailBean.getData().getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            createTimeTv.setText(createTime.substring(0, createTime.length() - 3));
        }
        // The detail supplies the order number through getCode and the image through
        // getProductIcon, where the list item uses getOrderCode and getProductImage.
        orderNumTv.setText(mOrderDetailBean.getData().getCode());
        String productIcon = mOrderDetailBean.getData().getProductIcon();
        if (!TextUtils.isEmpty(productIcon)) {
            Glide.with(this).load(productIcon).into(customRoundAngleImageView);
        }
        String orderStatus = mOrderDetailBean.getData().getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            String status = "";
            switch (orderStatus) {
                case "PAYING":
                    status = getString(R.string.pending_payments);
                    break;
                case "PAID":
                    status = getString(R.string.paid_payments);
                    break;
                case "REFUND":
                    status = getString(R.string.refunds);
                    break;
            }
            orderStatusTv.setText(status);
        }

    }

    /**
     * Callback for the id-based path; it only fills the views, and the bean it receives becomes
     * the commit fallback through showUI.
     */
    @Override
    public void getOrderDetail(OrderDetailBean bean) {
        showUI(bean);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_refund_apply;
    }
}
