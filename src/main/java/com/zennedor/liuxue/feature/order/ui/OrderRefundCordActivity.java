/*
 * Shows the refund record of one order whose refund was rejected, as a status line plus a timeline
 * list. The order id comes from the launching intent, either from a parcelled order item in the
 * "orderDetail" bundle or from a plain "orderId" int extra. initData sends that id to
 * OrderRefundPresenter, so it relies on initView having set it first. The answer arrives in
 * onGetRefundRecordSuccess, which retitles the screen with the returned order code and fills the
 * list.
 */
package com.zennedor.liuxue.feature.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.order.adapter.ProcessAdapter;
import com.zennedor.liuxue.feature.order.bean.OrderListBean;
import com.zennedor.liuxue.feature.order.bean.OrderRefundProcessBean;
import com.zennedor.liuxue.feature.order.bean.ProcessBean;
import com.zennedor.liuxue.feature.order.interfaces.OrderRefundProcessCallback;
import com.zennedor.liuxue.feature.order.presenter.OrderRefundPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundCordActivity extends CommonBaseActivity implements OrderRefundProcessCallback {

    @BindView(R.id.title_left_rl)
    RelativeLayout leftBackRl;
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.order_detail_status_tv)
    TextView statusTv;
    @BindView(R.id.order_detail_refund_only_progress_ll_rv)
    MyMessRcycleView order_detail_refund_only_progress_ll_rv;
    private OrderListBean.DataBean mOrderItemBean;
    /**
     * Stays 0 when the intent gives no usable source: no intent, a bundle whose parcel is null, or
     * no "orderId" extra; initData then requests the record for "0".
     */
    private int orderId;
    private OrderRefundPresenter orderRefundPresenter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_refund_record;
    }

    @Override
    protected void initView() {
        // Created in initView, so it already exists when initData calls it.
        orderRefundPresenter = new OrderRefundPresenter(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("orderDetail");
            // A bundle takes priority: when one is present the "orderId" extra is never read, even
            // if the parcel inside is null.
            if (bundle != null) {
                mOrderItemBean = bundle.getParcelable("orderDetail");
                if (mOrderItemBean != null) {
                    orderId = mOrderItemBean.getOrderId();
                    // Sets an early title from the list item's code; onGetRefundRecordSuccess
                    // later overwrites it with the code from the server response.
                    showUI();
                }
            } else {
                orderId = intent.getIntExtra("orderId", 0);
            }
        }
        // Each tap on the back area closes this screen.
        addDisposable(RxView.clicks(leftBackRl)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        closeCurrentActivity();
                    }
                }));
    }

    @Override
    protected void initData() {
        // The int id is sent as its decimal string, so 123 becomes "123".
        orderRefundPresenter.getRefundRecord(String.valueOf(orderId));
    }

    private void showUI() {
        // The code is appended straight after the prefix with no separator, so "OrderNumber" and
        // code "A1" give "OrderNumberA1".
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            titleTv.setText("订单号" + mOrderItemBean.getOrderCode());
        } else {
            titleTv.setText("OrderNumber" + mOrderItemBean.getOrderCode());
        }
    }

    @Override
    public void onGetRefundRecordSuccess(OrderRefundProcessBean orderRefundProcessBean) {
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            titleTv.setText("订单号" + orderRefundProcessBean.getData().getCode());
        } else {
            titleTv.setText("OrderNumber" + orderRefundProcessBean.getData().getCode());
        }
        // A fresh adapter and layout manager are attached on every successful response, replacing
        // whatever list was shown before.
        ProcessAdapter adapter = new ProcessAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        order_detail_refund_only_progress_ll_rv.setLayoutManager(linearLayoutManager);
        order_detail_refund_only_progress_ll_rv.setAdapter(adapter);
        // Rows go in newest first: the rejection row, then the submission row, each only when its
        // time is non-empty, so the list holds zero, one or two rows.
        List<ProcessBean> mDatas = new ArrayList<>();
        // 不通过时间及拒绝理由
        String rejectTime = orderRefundProcessBean.getData().getRejectTime();
        if (!TextUtils.isEmpty(rejectTime)) {
            ProcessBean unAllowBean = new ProcessBean();
            unAllowBean.setMidTv(rejectTime);
            unAllowBean.setTopTv(getString(R.string.Application_unapproved));
            // The refusal reason is appended directly after the label text.
            unAllowBean.setDownTv(getString(R.string.Reason_for_refusal_mao) + orderRefundProcessBean.getData().getRefuseReason());
            mDatas.add(unAllowBean);
        }
        String createTime = orderRefundProcessBean.getData().getCreateTime();//退款申请提交事件
        if (!TextUtils.isEmpty(createTime)) {
            ProcessBean refundSubmit = new ProcessBean();
            refundSubmit.setMidTv(createTime);
            refundSubmit.setTopTv(getString(R.string.Refund_application_has_been_initiated));
            refundSubmit.setDownTv(getString(R.string.Refund_application_hint));
            mDatas.add(refundSubmit);
        }
        // The status reads unapproved whichever rows were added, including when the list is empty.
        statusTv.setText(getString(R.string.Application_unapproved));//退款审核不通过
        adapter.resetData(mDatas);
    }
}
