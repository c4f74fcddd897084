/*
 * Shows one order's details: it reads an order id from the launching Intent, asks
 * OrderDetailPresenter for the detail, and fills the screen once the getOrderDetail callback
 * delivers the bean. The order status string decides which status texts and which action buttons
 * (pay, buy again, refund apply, refund records, refund progress) appear. Every button exists
 * twice, in a Chinese and an English container, and only the container for the current app
 * language is shown. The click handlers registered in initView read mOrderItemBean and
 * mOrderDetailBean, which initView and the callback fill in. A pending payment starts a one-second
 * countdown on mHandler, which onDestroy cancels.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.adapter.ProcessAdapter;
import com.zennedor.liuxue.feature.order.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.bean.ProcessBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderDetailCallback;
import com.zennedor.liuxue.feature.order.presenter.OrderDetailPresenter;
import com.zennedor.liuxue.feature.order.presenter.OrderRefundPresenter;
import com.zennedor.liuxue.feature.product.adapter.ProductBillUserInfoAdapter;
import com.zennedor.liuxue.feature.product.bean.ProductBillUserInfoBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.feature.product.ui.ProductPaymentSelectedActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OrderDetailCallback so the presenter created in initData can hand the loaded
 * OrderDetailBean back to getOrderDetail.
 */
public class OrderDetailActivity extends CommonBaseActivity implements OrderDetailCallback {


    @BindView(R.id.title_center_tv)
    TextView titleTv;

    @BindView(R.id.order_detail_status_tv)
    TextView statusTv;
    @BindView(R.id.order_detail_status_content_tv)
    TextView statusContentTv;

    @BindView(R.id.order_detail_status_reason_tv)
    TextView statusReasonTv;

    @BindView(R.id.order_detail_iv)
    CustomRoundAngleImageView customRoundAngleImageView;

    @BindView(R.id.order_detail_name_tv)
    TextView nameTv;

    @BindView(R.id.order_detail_country_tv)
    TextView countryTv;

    @BindView(R.id.order_detail_amount_tv)
    TextView amountTv;

    @BindView(R.id.order_detail_total_price_tv)
    TextView totalPriceTv;

    @BindView(R.id.order_detail_user_info_rv)
    MyMessRcycleView myMessRcycleView;

    @BindView(R.id.order_detail_pay_method_tv)
    TextView payMethodTv;

    @BindView(R.id.order_detail_create_time_tv)
    TextView createTimeTv;

    @BindView(R.id.order_detail_num_tv)
    TextView orderNumTv;

    @BindView(R.id.title_left_rl)
    RelativeLayout leftBackRl;

    /**
     * 退款信息
     */
    @BindView(R.id.order_detail_refund_only_progress_ll)
    LinearLayout order_detail_refund_only_progress_ll;

    @BindView(R.id.order_detail_refund_only_progress_ll_rv)
    MyMessRcycleView order_detail_refund_only_progress_ll_rv;

    @BindView(R.id.order_detail_refund_only_ll)
    LinearLayout order_detail_refund_only_ll;

    @BindView(R.id.order_detail_refund_amount_tv)
    TextView refundAmountTv;

    @BindView(R.id.order_detail_refund_method_tv)
    TextView refundMothedTv;

    @BindView(R.id.order_detail_sv)
    ScrollView order_detail_sv;

    @BindView(R.id.order_detail_product_ll)
    LinearLayout productInfoll;


    /**
     * Buttons inside cnLl; showUI turns on only the ones the order status allows, and the whole
     * group is hidden when the app language is not Chinese.
     */
    private RelativeLayout payRlCn;
    private RelativeLayout buyAgainRlCn;
    private RelativeLayout refundProcessRlCn;
    private RelativeLayout refundRecordRlCn;
    private RelativeLayout refundApplyRlCn;
    private RelativeLayout reservicsRlCn;

    /**
     * English twins of the fields above, inside enLl; the click handlers in initView give each
     * pair the same action.
     */
    private RelativeLayout payRlEn;
    private RelativeLayout buyAgainRlEn;
    private RelativeLayout refundProcessRlEn;
    private RelativeLayout refundRecordRlEn;
    private RelativeLayout refundApplyRlEn;
    private RelativeLayout reservicsRlEn;

    /**
     * Exactly one of these two containers is made VISIBLE in showUI, so a button set visible in
     * the hidden container stays off screen.
     */
    private LinearLayout cnLl;
    private LinearLayout enLl;

    /**
     * Stays 0 when the Intent carries neither a usable "orderDetail" bundle nor an "orderId"
     * extra, and that 0 is what gets requested.
     */
    private int orderId = 0;

    private OrderDetailPresenter orderDetailPresenter;

    private OrderRefundPresenter orderRefundPresenter;

    private ProductBillUserInfoAdapter productBillUserInfoAdapter;

    /**
     * Non-null only when the screen was opened with the "orderDetail" bundle; goToOrderActivity
     * uses it to choose which extras to forward.
     */
    private OrderListBean.DataBean mOrderItemBean;

    /**
     * Null until the presenter's callback arrives; goToProductDetail checks for that, and doPay
     * and goToOrderActivity read it directly.
     */
    private OrderDetailBean mOrderDetailBean;

    /**
     * An image URL passed in with the order list item takes priority in showUI over the product
     * icon from the detail response.
     */
    private String imageStr = "";
    /**
     * 待支付计时器
     */
    private Runnable timeRunnable;

    /**
     * 倒计时当前时间点，以分秒显示剩余时间
     */
    long time = 1560304800000L;

    /**
     * 倒计时结束时间点
     */
    long timeFinish = 1560304800000L;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // Two launch forms are accepted: a Bundle extra "orderDetail" holding a parcelable list
        // item, or a plain int extra "orderId". The bundle wins when present.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("orderDetail");
            if (bundle != null) {
                // If the bundle exists but holds no parcelable, the int extra is not consulted, so
                // orderId stays 0.
                mOrderItemBean = bundle.getParcelable("orderDetail");
                if (mOrderItemBean != null) {
                    orderId = mOrderItemBean.getOrderId();
                    imageStr = mOrderItemBean.getProductImage();
                }
            } else {
                orderId = intent.getIntExtra("orderId", 0);
            }
        }

        payRlCn = findViewById(R.id.order_detail_pay_rl_cn);
        buyAgainRlCn = findViewById(R.id.order_detail_buy_again_rl_cn);
        refundProcessRlCn = findViewById(R.id.order_detail_refund_progress_rl_cn);
        refundRecordRlCn = findViewById(R.id.order_detail_refund_records_rl_cn);
        refundApplyRlCn = findViewById(R.id.order_detail_refund_apply_rl_cn);
        reservicsRlCn = findViewById(R.id.order_detail_make_an_appointment_rl_cn);

        payRlEn = findViewById(R.id.order_detail_pay_rl_en);
        buyAgainRlEn = findViewById(R.id.order_detail_buy_again_rl_en);
        refundProcessRlEn = findViewById(R.id.order_detail_refund_progress_rl_en);
        refundRecordRlEn = findViewById(R.id.order_detail_refund_records_rl_en);
        refundApplyRlEn = findViewById(R.id.order_detail_refund_apply_rl_en);
        reservicsRlEn = findViewById(R.id.order_detail_make_an_appointment_rl_en);

        cnLl = findViewById(R.id.order_detail_btn_chinese_ll);
        enLl = findViewById(R.id.order_detail_btn_english_ll);

        // Each subscription is handed to addDisposable, so its lifetime is managed by the base
        // activity's disposable handling.
        addDisposable(RxView.clicks(leftBackRl)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        closeCurrentActivity();
                    }
                }));

        // The pay button in both languages logs a click event and then opens the payment screen.
        addDisposable(RxViewUtils.clicks(payRlCn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {


                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                doPay();


            }
        }));
        addDisposable(RxViewUtils.clicks(payRlEn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {


                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                doPay();


            }
        }));

        // Buy again and a tap on the product block all lead to the product detail page.
        addDisposable(RxViewUtils.clicks(buyAgainRlCn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToProductDetail();
            }
        }));

        addDisposable(RxViewUtils.clicks(buyAgainRlEn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToProductDetail();
            }
        }));
        addDisposable(RxViewUtils.clicks(productInfoll, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToProductDetail();
            }
        }));


        // The three refund buttons share goToOrderActivity and differ only in the target class.
        addDisposable(RxViewUtils.clicks(refundApplyRlEn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToOrderActivity(OrderRefundApplyActivity.class);
            }
        }));
        addDisposable(RxViewUtils.clicks(refundApplyRlCn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToOrderActivity(OrderRefundApplyActivity.class);
            }
        }));

        addDisposable(RxViewUtils.clicks(refundRecordRlEn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToOrderActivity(OrderRefundCordActivity.class);
            }
        }));
        addDisposable(RxViewUtils.clicks(refundRecordRlCn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToOrderActivity(OrderRefundCordActivity.class);
            }
        }));
        addDisposable(RxViewUtils.clicks(refundProcessRlCn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToOrderActivity(OrderRefundProcessActivity.class);
            }
        }));

        addDisposable(RxViewUtils.clicks(refundProcessRlEn, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(OrderDetailActivity.this);
                goToOrderActivity(OrderRefundProcessActivity.class);
            }
        }));


    }

    @Override
    protected void initData() {
        orderDetailPresenter = new OrderDetailPresenter(this, this);
        // The layout is only filled when the callback getOrderDetail arrives. Until then
        // mOrderDetailBean is null, and any button that reads it without a null check would throw.
        orderDetailPresenter.getOrderDetail(orderId);
        // Created with a null callback, so no results from it come back to this activity.
        orderRefundPresenter = new OrderRefundPresenter(this, null);


    }

    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        mOrderDetailBean = orderDetailBean;
        showUI(orderDetailBean);
    }


    /**
     * Forwards the order in the same two shapes initView accepts: the original "orderDetail"
     * bundle when the screen got one, otherwise the id from the loaded detail under "orderId". The
     * second branch needs the detail to have arrived.
     */
    private void goToOrderActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (mOrderItemBean == null) {
            intent.putExtra("orderId", mOrderDetailBean.getData().getId());
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderDetail", mOrderItemBean);
            intent.putExtra("orderDetail", bundle);
        }

        startActivity(intent);
    }

    private void goToProductDetail() {
        if (mOrderDetailBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ProductDetailActivity.class);
        // Only the product id is passed; the product screen loads everything else itself.
        intent.putExtra("productId", mOrderDetailBean.getData().getProductId());
        startActivity(intent);
    }



    /**
     * 支付
     */
    private void doPay() {
        // Builds a minimal product bean holding just the fields the payment screen reads here:
        // price, order number and both product names.
        ProductDetailBean.DataBean detailBean = new ProductDetailBean.DataBean();
        // The cast to long drops any fractional part of the amount, so 199.99 is sent as 199.
        detailBean.setTotalPrice((long) mOrderDetailBean.getData().getAmount());
        // The order's numeric id, not its display code, is used as the order number.
        detailBean.setOrderNumber(String.valueOf(mOrderDetailBean.getData().getId()));
        detailBean.setProductEnName(mOrderDetailBean.getData().getProductEnName());
        detailBean.setProductCnName(mOrderDetailBean.getData().getProductCnName());
        Bundle detailBundle = new Bundle();
        detailBundle.putParcelable("productDetail", detailBean);
        LogUtils.Companion.d("--totalPrice-ProductBillDetailActivity--" + detailBean.getTotalPrice());
        Intent intent1 = new Intent();
        intent1.setClass(this, ProductPaymentSelectedActivity.class);
        // "timeRemain" receives the raw countdown field, i.e. the base value plus the remaining
        // milliseconds, as shown by showRemainTime; before any countdown runs it is just the base
        // value.
        intent1.putExtra("resetBack", true);
        intent1.putExtra("productDetail", detailBundle);
        intent1.putExtra("timeRemain", time);
        startActivity(intent1);

    }


    /**
     * Fills the shared product, price and time fields first, then lets the status switch decide
     * visibility of buttons and status texts. The language is checked again in each branch because
     * each button has a Chinese and an English copy.
     */
    private void showUI(OrderDetailBean orderDetailBean) {

        String countryName = "";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            nameTv.setText(orderDetailBean.getData().getProductCnName());
            titleTv.setText("订单号" + orderDetailBean.getData().getCode());
            cnLl.setVisibility(View.VISIBLE);
            enLl.setVisibility(View.GONE);
            countryName = orderDetailBean.getData().getCountryCnName();
        } else {
            nameTv.setText(orderDetailBean.getData().getProductEnName());
            titleTv.setText("Order No." + orderDetailBean.getData().getCode());
            enLl.setVisibility(View.VISIBLE);
            cnLl.setVisibility(View.GONE);
            countryName = orderDetailBean.getData().getCountryEnName();
        }


        // The country label is left untouched when no country name comes back.
        if (!TextUtils.isEmpty(countryName)) {
            countryTv.setText("(" + countryName + ")");
        }


        amountTv.setText("x" + orderDetailBean.getData().getCount());

        // Uses the no-decimal price format, while the refund amount in showRefundingUI uses
        // moneyDouble2Str.
        totalPriceTv.setText(getString(R.string.total_price_two) + PriceUtils.moneyDouble2StrNoPoint(orderDetailBean.getData().getAmount(), true));
        String date = orderDetailBean.getData().getCreateTime();
        if (!TextUtils.isEmpty(date)) {
            // Drops the last three characters of the creation time, so a 19-character value shows
            // its first 16. The value must be at least three characters long or substring throws.
            createTimeTv.setText(date.substring(0, date.length() - 3));
        }
        orderNumTv.setText(orderDetailBean.getData().getCode());
        // The list-item image passed at launch takes priority; the detail's product icon is used
        // only when that is empty.
        if (!TextUtils.isEmpty(imageStr)) {
            Glide.with(this).load(imageStr).into(customRoundAngleImageView);
        } else {
            if (!TextUtils.isEmpty(orderDetailBean.getData().getProductIcon())) {
                Glide.with(this).load(orderDetailBean.getData().getProductIcon()).into(customRoundAngleImageView);
            }
        }

        String orderStatus = orderDetailBean.getData().getOrderStatus();
        String orderStatusStr = "";
        // A null or empty status skips the whole switch, including the buyer list at the end. An
        // unknown status matches no case but still gets the buyer list.
        if (!TextUtils.isEmpty(orderStatus)) {
            switch (orderStatus) {
                case "PAYING":
                    //待支付订单
                    orderStatusStr = getString(R.string.pending_payments);
                    // A zero amount means there is no price yet: the pay button is hidden and a
                    // waiting-for-price message replaces the countdown.
                    if (orderDetailBean.getData().getAmount() == 0.0) {
                        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                            payRlCn.setVisibility(View.GONE);
                        } else {
                            payRlEn.setVisibility(View.GONE);
                        }
                        statusTv.setText(orderStatusStr);
                        statusContentTv.setText(getString(R.string.wait_change_price));
                    } else {
                        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                            payRlCn.setVisibility(View.VISIBLE);
                        } else {
                            payRlEn.setVisibility(View.VISIBLE);
                        }
                        long time = orderDetailBean.getData().getPayRemainTime();
                        statusTv.setText(orderStatusStr);
                        // The countdown writes into statusContentTv once per second, starting one
                        // second from now.
                        showRemainTime(orderDetailBean, orderStatusStr);
                    }


                    break;
                //已取消订单
                case "CANCEL":
                // Both spellings of the cancelled status take the same path.
                case "Cancel":
                    orderStatusStr = getString(R.string.cancelled_services);
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        buyAgainRlCn.setVisibility(View.VISIBLE);
                        // The reason text is fixed here, whatever the actual cause of the
                        // cancellation.
                        statusReasonTv.setText("(支付超时)");
                    } else {
                        buyAgainRlEn.setVisibility(View.VISIBLE);
                        statusReasonTv.setText("(Payment timed out)");
                    }

                    statusContentTv.setText(getString(R.string.Cancellation_Time) + orderDetailBean.getData().getLastUpdateTime());
                    statusTv.setText(getString(R.string.Order_Cancelled));

                    break;
                case "PAID":
                    //已支付订单
                    orderStatusStr = getString(R.string.paid_payments);

                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        // Refund record and refund apply are made visible first; the checks below,
                        // or showRefundingUI, may hide them again for this order.
                        refundRecordRlCn.setVisibility(View.VISIBLE);
                        refundApplyRlCn.setVisibility(View.VISIBLE);
                        payMethodTv.setText(orderDetailBean.getData().getPayModeCnName());
                        buyAgainRlCn.setVisibility(View.VISIBLE);
                    } else {
                        refundRecordRlEn.setVisibility(View.VISIBLE);
                        refundApplyRlEn.setVisibility(View.VISIBLE);
                        payMethodTv.setText(orderDetailBean.getData().getPayModeEnName());
                        buyAgainRlEn.setVisibility(View.VISIBLE);
                    }
                    statusContentTv.setText(orderDetailBean.getData().getPayDate());

                    // While a refund is in progress the refunding layout replaces the normal paid
                    // layout. The early return skips the buyer list call after the switch, so it
                    // is called here first.
                    if (orderDetailBean.getData().getIsRefunding() > 0) {
                        showRefundingUI(orderDetailBean);
                        showBuyerInfoList(orderDetailBean);
                        return;
                    }

                    // These set both language copies at once; only the copy in the visible
                    // container has any effect.
                    if (orderDetailBean.getData().getIsRefundReject() == 0) {
                        refundRecordRlCn.setVisibility(View.GONE);
                        refundRecordRlEn.setVisibility(View.GONE);
                    } else {
                        refundRecordRlCn.setVisibility(View.VISIBLE);
                        refundRecordRlEn.setVisibility(View.VISIBLE);
                    }
                    if (orderDetailBean.getData().getIsCanRefund() == 0) {
                        refundApplyRlCn.setVisibility(View.GONE);
                        refundApplyRlEn.setVisibility(View.GONE);
                    }
                    statusTv.setText(getString(R.string.Paid_Payments));

                    String date_pay = orderDetailBean.getData().getPayDate();
                    if (!TextUtils.isEmpty(date_pay)) {
                        // Offline payments cut eight characters off the pay date, online ones show
                        // it in full. getPayMode must be non-null whenever a pay date is present.
                        if (orderDetailBean.getData().getPayMode().equals("offline")) {
                            statusContentTv.setText(getString(R.string.Payment_Time) + date_pay.substring(0, date_pay.length() - 8));

                        } else {
                            statusContentTv.setText(getString(R.string.Payment_Time) + date_pay);

                        }
                    }
                    break;
                //退款订单
                case "REFUND":
                    orderStatusStr = getString(R.string.refunds);
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {

                        payMethodTv.setText(orderDetailBean.getData().getPayModeCnName());
                    } else {

                        payMethodTv.setText(orderDetailBean.getData().getPayModeEnName());
                    }



                    // Unlike PAID, this branch calls getPayMode without a date check first, so a
                    // REFUND order needs a non-null pay mode.
                    if (orderDetailBean.getData().getPayMode().equals("offline")) {
                        String sub = orderDetailBean.getData().getLastUpdateTime();
                        if (!TextUtils.isEmpty(sub)) {
                            // For offline refunds the label is the payment-time string applied to
                            // the last update time minus its last eight characters. An empty
                            // update time leaves the text as set earlier.
                            statusContentTv.setText(getString(R.string.Payment_Time) + sub.substring(0, sub.length() - 8));
                        }
                    } else {
                        statusContentTv.setText(getString(R.string.Refund_Time) + orderDetailBean.getData().getLastUpdateTime());
                    }
                    statusTv.setText(getString(R.string.Refund_Successfully));
                    statusReasonTv.setText("(" + orderStatusStr + ")");
                    break;
            }
            showBuyerInfoList(orderDetailBean);
        }


    }


    private void showBuyerInfoList(OrderDetailBean orderDetailBean) {
        // The adapter is rebuilt on each call from a converted copy of the order's user list; the
        // trailing true is a flag passed to the adapter's constructor.
        productBillUserInfoAdapter = new ProductBillUserInfoAdapter(this, changerBeanList(orderDetailBean.getData().getOrderUserVoList()), true);
        myMessRcycleView.setAdapter(productBillUserInfoAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myMessRcycleView.setLayoutManager(manager);
    }

    /**
     * 退款中 UI
     */
    private void showRefundingUI(OrderDetailBean orderDetailBean) {
        statusTv.setText(getString(R.string.refunding));
        // The status detail line is hidden, so the pay date set just before by the PAID branch
        // does not show.
        statusContentTv.setVisibility(View.GONE);

        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            refundRecordRlCn.setVisibility(View.GONE);
            refundApplyRlCn.setVisibility(View.GONE);
            buyAgainRlCn.setVisibility(View.GONE);

        } else {
            refundRecordRlEn.setVisibility(View.GONE);
            refundApplyRlEn.setVisibility(View.GONE);
            buyAgainRlEn.setVisibility(View.GONE);
        }

        // Shows the refund summary and the refund progress list, which are not made visible in any
        // other branch.
        order_detail_refund_only_ll.setVisibility(View.VISIBLE);
        order_detail_refund_only_progress_ll.setVisibility(View.VISIBLE);
        refundAmountTv.setText(PriceUtils.moneyDouble2Str(orderDetailBean.getData().getAmount(), true));

        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            refundMothedTv.setText(orderDetailBean.getData().getPayModeCnName());
        } else {
            refundMothedTv.setText(orderDetailBean.getData().getPayModeEnName());
        }

        ProcessAdapter processAdapter = new ProcessAdapter(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        order_detail_refund_only_progress_ll_rv.setLayoutManager(llm);
        order_detail_refund_only_progress_ll_rv.setAdapter(processAdapter);


        // The timeline has one step when only an apply time exists, and three when a check time
        // exists too. The approved and accepted steps both show the check time.
        List<ProcessBean> processBeanList = new ArrayList<>();
        String refundApplyTime = orderDetailBean.getData().getRefundApplyTime();
        // With no apply time the progress adapter gets no data, and the scroll view layout below
        // is left unchanged.
        if (!TextUtils.isEmpty(refundApplyTime)) {
            ProcessBean processBean = new ProcessBean();
            processBean.setMidTv(refundApplyTime);
            processBean.setTopTv(getString(R.string.Refund_application_has_been_initiated));
            processBean.setDownTv(getString(R.string.Refund_application_hint));
            processBeanList.add(processBean);


            String checkTime = orderDetailBean.getData().getCheckTime();
            if (!TextUtils.isEmpty(checkTime)) {
                ProcessBean processBean2 = new ProcessBean();
                processBean2.setMidTv(checkTime);
                processBean2.setTopTv(getString(R.string.Application_approved));
                processBean2.setDownTv(getString(R.string.Application_approved_hint));
                processBeanList.add(processBean2);

                ProcessBean processBean3 = new ProcessBean();
                processBean3.setMidTv(checkTime);
                processBean3.setTopTv(getString(R.string.has_accepted_the_refund));
                processBean3.setDownTv(getString(R.string.has_accepted_the_refund_hint));
                processBeanList.add(processBean3);
            }

            processAdapter.resetData(processBeanList);

            /**
             * 初始化,先设置高度,
             */
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(order_detail_sv.getLayoutParams());
            // Makes the scroll view fill its parent below a 161 dp top margin, then scrolls it
            // back to the top after 300 ms so the re-laid-out content starts from the top.
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.bottomMargin = 0;
            lp.topMargin = PxUnitChangeUtils.dip2px(161);
            order_detail_sv.setLayoutParams(lp);
            mHandler.postDelayed(() -> //执行代码
            {
                order_detail_sv.scrollTo(0, 0);
            }, 300);
        }

    }


    /**
     * Converts each order user into the bill-user bean the adapter expects, keeping list order; a
     * null or empty list yields an empty list rather than null.
     */
    private List<ProductBillUserInfoBean> changerBeanList(List<OrderDetailBean.DataBean.OrderUserVoListBean> list) {
        List<ProductBillUserInfoBean> userInfoBeanList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return userInfoBeanList;
        }
        for (int position = 0; position < list.size(); position++) {
            ProductBillUserInfoBean userInfoBean = new ProductBillUserInfoBean();

            userInfoBean.setId(String.valueOf(list.get(position).getIdCard()));
            userInfoBean.setFirstName(list.get(position).getFirstName());
            userInfoBean.setLastName(list.get(position).getLastName());
            userInfoBean.setPassPort(list.get(position).getPassPort());

            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                // The relationship label follows the app language; the other fields are copied as
                // they are.
                userInfoBean.setRelationShip(list.get(position).getRelationName());
            } else {
                userInfoBean.setRelationShip(list.get(position).getRelationEnName());

            }

            userInfoBean.setPhoneCountryCode(list.get(position).getPhoneCountryCode());

            // Only an isSelf value of exactly 1 marks the entry as the buyer themself.
            userInfoBean.setYourSelf(list.get(position).getIsSelf() == 1);
            userInfoBean.setPhone(list.get(position).getPhone());

            userInfoBeanList.add(userInfoBean);
        }
        return userInfoBeanList;
    }

    /**
     * Counts down by moving the field time from timeFinish plus the remaining seconds down to
     * timeFinish, one second per tick. The shown text is the minutes and seconds of that instant,
     * so the display moves in step with the remaining time. For example, 90 remaining seconds set
     * time to timeFinish + 90000 and stop after 90 ticks.
     */
    private void showRemainTime(OrderDetailBean orderDetailBean, String orderStatusStr) {
        time = timeFinish + orderDetailBean.getData().getPayRemainTime() * 1000;
        // Only minutes and seconds are printed, so a remaining time of an hour or more wraps
        // around in the display.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the end point is reached the status detail text is cleared and the runnable
                // stops posting itself.
                if (time <= timeFinish) {
                    mHandler.removeCallbacks(this);
                    statusContentTv.setText("");
                } else {
                    String hms = formatter.format(time);
                    statusContentTv.setText(orderStatusStr + "  " + getString(R.string.time_left) +
                            hms);
                    // The value is decremented after display, and the runnable reposts itself, so
                    // each run schedules the next one second later.
                    time -= 1000;
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        // The first tick is delayed by one second, so statusContentTv keeps its earlier text until
        // then.
        mHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the self-reposting countdown from touching views
        // after the activity is destroyed.
        if (timeRunnable != null) {
            mHandler.removeCallbacks(timeRunnable);
        }
    }
}
