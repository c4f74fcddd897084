/*
 * Shows a refunded order's details and its refund timeline. The order id comes from the intent,
 * taken from a parcelled order item under "orderDetail" or from an "orderId" int extra, and
 * initData asks OrderDetailPresenter for the detail. The result arrives in getOrderDetail, which
 * keeps the bean for the product link and calls showUI(OrderDetailBean). That method fills the
 * product, price and date fields and, only when the order status is "REFUND", builds a timeline
 * whose rows depend on whether the pay mode is "offline". plusDay supplies the expected credit
 * date, and its ParseException is caught in getOrderDetail.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.adapter.ProcessAdapter;
import com.zennedor.liuxue.feature.order.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.bean.ProcessBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderDetailCallback;
import com.zennedor.liuxue.feature.order.presenter.OrderDetailPresenter;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderRefundProcessActivity extends CommonBaseActivity implements OrderDetailCallback {

    @BindView(R.id.title_left_rl)
    RelativeLayout leftBackRl;
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.order_detail_status_tv)
    TextView statusTv;
    @BindView(R.id.order_detail_refund_only_progress_ll_rv)
    MyMessRcycleView order_detail_refund_only_progress_ll_rv;
    @BindView(R.id.order_detail_refund_amount_tv)
    TextView refundAmountTv;
    @BindView(R.id.order_detail_refund_method_tv)
    TextView refundMothedTv;
    @BindView(R.id.order_detail_name_tv)
    TextView nameTv;
    @BindView(R.id.order_detail_country_tv)
    TextView countryTv;
    @BindView(R.id.order_detail_pay_method_tv)
    TextView payMethodTv;
    @BindView(R.id.order_detail_create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.order_detail_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_detail_amount_tv)
    TextView amountTv;
    @BindView(R.id.order_detail_total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.order_detail_iv)
    CustomRoundAngleImageView customRoundAngleImageView;
    @BindView(R.id.order_detail_status_content_tv)
    TextView statusContentTv;
    @BindView(R.id.order_detail_product_ll)
    LinearLayout productInfoll;
    /**
     * Holds the product icon address from the latest detail response; empty until one arrives.
     */
    private String imageStr = "";
    /**
     * Stays 0 when the intent has no usable source, and that 0 is what initData requests.
     */
    private int orderId;
    private OrderDetailPresenter orderDetailPresenter;
    private OrderListBean.DataBean mOrderItemBean;
    /**
     * Null until getOrderDetail runs; goToProductDetail does nothing while it is null.
     */
    private OrderDetailBean mOrderDetailBean;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_refund_process;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("orderDetail");
            // A bundle takes priority: when present the "orderId" extra is ignored, even if the
            // parcel inside is null.
            if (bundle != null) {
                mOrderItemBean = bundle.getParcelable("orderDetail");
                if (mOrderItemBean != null) {
                    orderId = mOrderItemBean.getOrderId();
                    showUI();
                }
            } else {
                orderId = intent.getIntExtra("orderId", 0);
            }
        }
        addDisposable(RxView.clicks(leftBackRl)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        closeCurrentActivity();
                    }
                }));

        // A tap on the product block logs a click event and then opens product detail, which needs
        // the detail response to have arrived.
        addDisposable(RxView.clicks(productInfoll)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MyUmengAEvent.INSTANCE.buttonClick(OrderRefundProcessActivity.this);
                        goToProductDetail();
                    }
                }));
    }

    @Override
    protected void initData() {
        // Created in initData, right before its only use in this class.
        orderDetailPresenter = new OrderDetailPresenter(this, this);
        orderDetailPresenter.getOrderDetail(orderId);
    }

    private void showUI() {
    }

    private void showUI(OrderDetailBean orderDetailBean) throws ParseException {

        // The app language picks Chinese or English names for the product, pay mode and country;
        // the refund method shows the same pay-mode name as the pay method.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            nameTv.setText(orderDetailBean.getData().getProductCnName());
            payMethodTv.setText(orderDetailBean.getData().getPayModeCnName());
            titleTv.setText("订单号" + orderDetailBean.getData().getCode());
            String countryCnName = orderDetailBean.getData().getCountryCnName();
            refundMothedTv.setText(orderDetailBean.getData().getPayModeCnName());
            // The country appears in parentheses only when non-empty; otherwise countryTv keeps
            // whatever text it already had.
            if (!TextUtils.isEmpty(countryCnName)) {
                countryTv.setText("(" + countryCnName + ")");
            }
        } else {
            nameTv.setText(orderDetailBean.getData().getProductEnName());
            payMethodTv.setText(orderDetailBean.getData().getPayModeEnName());
            titleTv.setText("Order No." + orderDetailBean.getData().getCode());
            String countryEnName = orderDetailBean.getData().getCountryEnName();
            refundMothedTv.setText(orderDetailBean.getData().getPayModeEnName());
            if (!TextUtils.isEmpty(countryEnName)) {
                countryTv.setText("(" + countryEnName + ")");
            }
        }
        // The count is prefixed with "x", so a count of 2 shows "x2".
        amountTv.setText("x" + orderDetailBean.getData().getCount());
        // Refund amount and total price both format the same order amount with the same PriceUtils
        // call.
        refundAmountTv.setText(PriceUtils.moneyDouble2StrNoPoint(orderDetailBean.getData().getAmount(), true));
        totalPriceTv.setText(getString(R.string.total_price_two) + PriceUtils.moneyDouble2StrNoPoint(orderDetailBean.getData().getAmount(), true));
        String createTime = orderDetailBean.getData().getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            // Drops the last three characters, so a 19-character timestamp keeps its first 16.
            createTimeTv.setText(createTime.substring(0, createTime.length() - 3));
        }
        orderNumTv.setText(orderDetailBean.getData().getCode());
        imageStr = orderDetailBean.getData().getProductIcon();
        // The icon is loaded only when an address is present; otherwise the image view is left as
        // it was.
        if (!TextUtils.isEmpty(imageStr)) {
            Glide.with(this)
                    .load(imageStr)
                    .into(customRoundAngleImageView);
        }
        String orderStatus = orderDetailBean.getData().getOrderStatus();//订单状态
        //退款状态
        if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("REFUND")) {
            String s = getString(R.string.refunds);
            statusTv.setText(getString(R.string.Refund_Successfully));//退款完成
            statusContentTv.setText(s);
            ProcessAdapter adapter = new ProcessAdapter(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            order_detail_refund_only_progress_ll_rv.setLayoutManager(linearLayoutManager);
            order_detail_refund_only_progress_ll_rv.setAdapter(adapter);
            List<ProcessBean> mDatas = new ArrayList<>();
            // Offline rows go in newest first: completion, approval, then submission, each only
            // when its time is non-empty.
            if (orderDetailBean.getData().getPayMode().equals("offline")) {
                String lastUpdateTime = orderDetailBean.getData().getLastUpdateTime();//退款完成 时间
                if (!TextUtils.isEmpty(lastUpdateTime)) {
                    ProcessBean returnFinishBean = new ProcessBean();
                    // Keeps all but the last eight characters, so a 19-character timestamp keeps
                    // its first 11.
                    returnFinishBean.setMidTv(lastUpdateTime.substring(0, lastUpdateTime.length() - 8));
                    returnFinishBean.setTopTv(getString(R.string.Refund_Completed));
                    returnFinishBean.setDownTv(getString(R.string.Refund_Completed_offline));
                    mDatas.add(returnFinishBean);
                }
                String checkTime = orderDetailBean.getData().getCheckTime();//退款审核通过
                if (!TextUtils.isEmpty(checkTime)) {
                    ProcessBean refundOk = new ProcessBean();
                    refundOk.setMidTv(checkTime);
                    refundOk.setTopTv(getString(R.string.Application_approved));
                    refundOk.setDownTv(getString(R.string.Application_approved_hint));
                    mDatas.add(refundOk);
                }
                String refundApplyTime = orderDetailBean.getData().getRefundApplyTime();//退款申请提交事件
                if (!TextUtils.isEmpty(refundApplyTime)) {
                    ProcessBean refundSubmit = new ProcessBean();
                    refundSubmit.setMidTv(refundApplyTime);
                    refundSubmit.setTopTv(getString(R.string.Refund_application_has_been_initiated));
                    refundSubmit.setDownTv(getString(R.string.Refund_application_hint));
                    mDatas.add(refundSubmit);
                }
                adapter.resetData(mDatas);
            } else {
                // serviceNumber is chosen by exact match on the Chinese pay-mode name; the two
                // recognised names map to fixed numbers, and any other name leaves it empty, so
                // the message ends without a number.
                String payModeCnName = orderDetailBean.getData().getPayModeCnName();//退款途径 支付宝微信  业务
                String payModeEnName = orderDetailBean.getData().getPayModeEnName();
                String serviceNumber = "";
                if (payModeCnName.equals("微信")) {
                    serviceNumber = "95017";
                } else if (payModeCnName.equals("支付宝")) {
                    serviceNumber = "95188";
                } else {
                    serviceNumber = "";
                }
                String lastUpdateTime = orderDetailBean.getData().getLastUpdateTime();//退款完成 时间
                if (!TextUtils.isEmpty(lastUpdateTime)) {
                    ProcessBean returnFinishBean = new ProcessBean();
                    // Unlike the offline branch, the full completion time is shown.
                    returnFinishBean.setMidTv(lastUpdateTime);
                    returnFinishBean.setTopTv(getString(R.string.Refund_Completed));
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        // The text states the amount and a date seven days after lastUpdateTime
                        // from plusDay, plus the transaction serial number; a lastUpdateTime
                        // without a leading yyyy-MM-dd date makes plusDay throw here.
                        returnFinishBean.setDownTv(orderDetailBean.getData().getPayModeCnName() + "平台在" + plusDay(7, lastUpdateTime) + "日期前将" + PriceUtils.moneyDouble2Str(orderDetailBean.getData().getAmount(), false) + "元，入账至您的" + orderDetailBean.getData().getPayModeCnName() + "账户。交易号" + orderDetailBean.getData().getSerialNumber() + ",如有质疑请拨打" + payModeCnName + "客服" + serviceNumber + "进行咨询");
                    } else {
                        returnFinishBean.setDownTv(orderDetailBean.getData().getPayModeEnName() + " has credited RMB " + PriceUtils.moneyDouble2Str(orderDetailBean.getData().getAmount(), false) + " to your " + orderDetailBean.getData().getPayModeEnName() + " payment account before " + plusDay(7, lastUpdateTime) + ". Transaction number " + orderDetailBean.getData().getSerialNumber() + ". " + "if you have any questions, " + "please call " + payModeEnName + " customer service " + serviceNumber + " " + "for consultation");
                    }
                    mDatas.add(returnFinishBean);
                }
                String checkTime = orderDetailBean.getData().getCheckTime();//已受理退款或支付宝退
                // One checkTime yields two rows with the same time, the platform acceptance row
                // and then the approval row, keeping the newest-first order.
                if (!TextUtils.isEmpty(checkTime)) {
                    ProcessBean accepted = new ProcessBean();
                    accepted.setMidTv(checkTime);
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                        accepted.setTopTv(payModeCnName + getString(R.string.has_accepted_the_refund));
                        accepted.setDownTv(getString(R.string.has_accepted_the_refund_hint) + payModeCnName);
                    } else {
                        // The English title puts the platform name after the string, separated by
                        // a space; the Chinese one puts it before.
                        accepted.setTopTv(getString(R.string.has_accepted_the_refund) + " " + payModeEnName);
                        accepted.setDownTv(getString(R.string.has_accepted_the_refund_hint) + payModeEnName);
                    }
                    mDatas.add(accepted);
                    ProcessBean refundOk = new ProcessBean();
                    refundOk.setMidTv(checkTime);
                    refundOk.setTopTv(getString(R.string.Application_approved));
                    refundOk.setDownTv(getString(R.string.Application_approved_hint));
                    mDatas.add(refundOk);
                }
                // The submission row is the oldest step, so it is added last and shown at the
                // bottom.
                String refundApplyTime = orderDetailBean.getData().getRefundApplyTime();//退款申请提交事件
                if (!TextUtils.isEmpty(refundApplyTime)) {
                    ProcessBean refundSubmit = new ProcessBean();
                    refundSubmit.setMidTv(refundApplyTime);
                    refundSubmit.setTopTv(getString(R.string.Refund_application_has_been_initiated));
                    refundSubmit.setDownTv(getString(R.string.Refund_application_hint));
                    mDatas.add(refundSubmit);
                }
                adapter.resetData(mDatas);
            }
        }

    }

    /**
     * 当前日期增加days天
     * date日期格式必须能跟3月5为的日期格式进行强转，例如:2019-03-05可以  03-05就不行了
     */
    public static String plusDay(int days, String currentDataStr) throws ParseException {
        // parse reads a leading yyyy-MM-dd date and ignores any text after it, such as a time
        // part; input without such a prefix throws ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentData = dateFormat.parse(currentDataStr);
        System.out.println("现在的日期是：" + currentData);
        Calendar c = Calendar.getInstance();
        c.setTime(currentData);
        // Adding to Calendar.DATE carries over month and year ends, so seven days added near the
        // end of a month gives a day in the next month.
        c.add(Calendar.DATE, days);
        // The result is formatted back with the same pattern, so any time part of the input is
        // dropped.
        String dateOk = dateFormat.format(c.getTime());
        System.out.println("增加天数以后的日期：" + dateOk);
        return dateOk;
    }

    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        // Stored before showUI, so the product link works even if showUI throws partway.
        this.mOrderDetailBean = orderDetailBean;
        try {
            showUI(orderDetailBean);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void goToProductDetail() {
        if (mOrderDetailBean == null) {
            return;
        }
        // Passes the product id from the stored detail under the "productId" key.
        Intent intent = new Intent();
        intent.setClass(this, ProductDetailActivity.class);
        // Not reached if clicked before the detail response has set mOrderDetailBean.
        intent.putExtra("productId", mOrderDetailBean.getData().getProductId());
        startActivity(intent);
    }
}
