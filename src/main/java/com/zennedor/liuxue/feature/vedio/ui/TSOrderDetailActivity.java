package com.zennedor.liuxue.feature.vedio.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.eventBean.TSPayFlushBean;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderDetailBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSOrderDetailCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSOrderDetailPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TSOrderDetailActivity extends CommonBaseActivity implements OnTSOrderDetailCallback {


    private TSOrderDetailPresenter mTSOrderDetailPresenter;
    /**
     * Stays 0 when the intent carries no "orderId" extra, and 0 is then what gets requested.
     */
    private int orderId = 0;

    @BindView(R.id.ts_item_pay_time_ll)
    LinearLayout ts_item_pay_time_ll;
    @BindView(R.id.ts_item_pay_time_tv)
    TextView ts_item_pay_time_tv;
    @BindView(R.id.ts_item_cancel_time_ll)
    LinearLayout ts_item_cancel_time_ll;
    @BindView(R.id.ts_item_cancel_time_tv)
    TextView ts_item_cancel_time_tv;
    @BindView(R.id.ts_item_pay_amount_tv)
    TextView ts_item_pay_amount_tv;
    @BindView(R.id.ts_item_order_time_tv)
    TextView ts_item_order_time_tv;
    @BindView(R.id.ts_detail_hot_class_item_iv)
    CustomRoundAngleImageView ts_detail_hot_class_item_iv;
    @BindView(R.id.ts_detail_hot_class_item_name_tv)
    TextView ts_detail_hot_class_item_name_tv;
    @BindView(R.id.ts_detail_hot_class_item_hint_tv)
    TextView ts_detail_hot_class_item_hint_tv;
    @BindView(R.id.ts_orgin_price_tv)
    TextView tsOrginPriceTv;
    @BindView(R.id.ts_member_price_tv)
    TextView tsMemberPriceTv;
    @BindView(R.id.ts_order_detail_status_tv)
    TextView ts_order_detail_status_tv;
    @BindView(R.id.ts_detail_item_order_btn_chinese_ll)
    RelativeLayout ts_detail_item_order_btn_chinese_ll;
    @BindView(R.id.ts_detail_item_order_pay_rl)
    RelativeLayout ts_detail_item_order_pay_rl;
    @BindView(R.id.ts_hot_class_item_ll)
    LinearLayout ts_hot_class_item_ll;
    /**
     * Holds the last successfully loaded order. Both click handlers and doPay read it.
     */
    private TSOrderDetailBean mTSOrderDetailBean;
    private String mClassNameStr;
    private String mTeacherStr;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_ts_order_detail;
    }


    @Override
    protected void initView() {
        initTitle();
        mTSOrderDetailPresenter = new TSOrderDetailPresenter(this, this);
        // Only the id is read here. The order itself is fetched on each resume.
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refetches the order whenever the page returns to the front, for
        // example after coming back from the payment screen that doPay opens.
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregister happens only in
        // onDestroy. Registering again without this check would make EventBus throw for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A TSPayFlushBean is handled on the main thread and simply finishes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPost(TSPayFlushBean tsPayFlushBean) {
        LogUtils.Companion.e("未付款订单详情，消费成功，关闭页面");
        finish();
    }

    private void getData() {
        mTSOrderDetailPresenter.getTSOrderDetail(orderId);
    }

    @Override
    protected void initData() {
        ts_detail_item_order_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(TSOrderDetailActivity.this);
                // doPay reads mTSOrderDetailBean without a null check, so it depends on a load
                // having completed.
                doPay();
            }
        });
        // mTSOrderDetailBean is null until the first successful load, so a tap before then is
        // ignored here. The pay button shows only after a load.
        ts_hot_class_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(TSOrderDetailActivity.this);
                if (mTSOrderDetailBean == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(TSOrderDetailActivity.this, TSDetailActivity.class);
                // Opens the course detail page for this order's course, passing its id as
                // "classId".
                intent.putExtra("classId", mTSOrderDetailBean.getData().getCourseId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onTSDetailCallbackSuccess(TSOrderDetailBean tsOrderDetailBean) {
        showData(tsOrderDetailBean);
    }

    @Override
    public void onTSDetailCallbackFail() {
        // Any load failure is shown as the course-deleted message and closes the page.
        ToastUtils.Companion.showToast(this, getString(R.string.course_deleted));
        closeCurrentActivity();
    }

    private void showData(TSOrderDetailBean tsOrderDetailBean) {
        // Stores the bean before anything else, so the click handlers see the newest order even if
        // a later step throws.
        mTSOrderDetailBean = tsOrderDetailBean;
        // 状态 PAYING 待支付 CANCEL 取消 PAID 已支付

        String timezone = tsOrderDetailBean.getData().getTimezone();
        String status = tsOrderDetailBean.getData().getStatus();
        // status must be non-null or equals throws. Each branch only makes its own views VISIBLE
        // and none are hidden here, so their starting state comes from the layout. A status
        // outside the three values leaves the status text unchanged.
        if (status.equals("CANCEL")) {
            ts_item_cancel_time_ll.setVisibility(View.VISIBLE);
            String cancelDateByTimezone = tsOrderDetailBean.getData().getCancelDateByTimezone();
            // The timezone is joined directly before the cancel date with no separator. The order
            // time below inserts a space instead.
            ts_item_cancel_time_tv.setText(timezone + cancelDateByTimezone);
            ts_order_detail_status_tv.setText(getString(R.string.canceled));
        } else if (status.equals("PAYING")) {
            ts_order_detail_status_tv.setText(getString(R.string.pending_payments));
            ts_detail_item_order_btn_chinese_ll.setVisibility(View.VISIBLE);
        } else if (status.equals("PAID")) {
            ts_item_pay_time_ll.setVisibility(View.VISIBLE);
            ts_order_detail_status_tv.setText(getString(R.string.paid_payments));
            String payDateByTimezone = tsOrderDetailBean.getData().getPayDateByTimezone();
            ts_item_pay_time_tv.setText(timezone + payDateByTimezone);
        }
        String code = tsOrderDetailBean.getData().getCode();
        // The title becomes the order-number prefix plus the code only when a code exists.
        // Otherwise the title set by initTitle stays.
        if (!TextUtils.isEmpty(code)) {
            setTitleText(getString(R.string.Order_No_more) + code);
        }
        String amountStr = PriceUtils.moneyLong2Str(tsOrderDetailBean.getData().getAmount(), true);
        ts_item_pay_amount_tv.setText(amountStr);
        String createTimeByTimezone = tsOrderDetailBean.getData().getCreateTimeByTimezone();
        ts_item_order_time_tv.setText(timezone + " " + createTimeByTimezone);

        String coverPicture = tsOrderDetailBean.getData().getCoverPicture();
        if (!TextUtils.isEmpty(coverPicture)) {
            Glide.with(this).load(coverPicture).into(ts_detail_hot_class_item_iv);
        }
        String className = "";
        String teacherStr = "";

        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            className = tsOrderDetailBean.getData().getCourseCnName();
            teacherStr = tsOrderDetailBean.getData().getCnLecturerName();
        } else {
            className = tsOrderDetailBean.getData().getCourseEnName();
            teacherStr = tsOrderDetailBean.getData().getEnLecturerName();
        }
        int oriPrice = tsOrderDetailBean.getData().getOriPrice();
        int memberPrice = tsOrderDetailBean.getData().getMemberPrice();
        //支付的钱是否等于原价
        boolean isMember = tsOrderDetailBean.getData().getAmount() != tsOrderDetailBean.getData().getOriPrice();
        if (!isMember) {
            String oriPriceStr = PriceUtils.moneyLong2Str(oriPrice, true);
            tsOrginPriceTv.setText(oriPriceStr);
            tsMemberPriceTv.setVisibility(View.GONE);
        } else {
            String oriPriceStr = PriceUtils.moneyLong2Str(oriPrice, false);
            String memberPriceStr = PriceUtils.moneyLong2Str(memberPrice, true);
            tsOrginPriceTv.setText("(" + oriPriceStr + ")");
            // setFlags replaces the whole flag set, so any other paint flags on this TextView are
            // cleared along with adding the strike-through.
            tsOrginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tsMemberPriceTv.setText(memberPriceStr);
        }

        // Kept so that doPay can pass the language-specific course and lecturer names to the
        // payment screen.
        mClassNameStr = className;
        mTeacherStr = teacherStr;
        // A null or empty name shows as a blank label.
        ts_detail_hot_class_item_name_tv.setText(TextUtils.isEmpty(className) ? "" : className);
        ts_detail_hot_class_item_hint_tv.setText(TextUtils.isEmpty(teacherStr) ? "" : teacherStr);

    }

    private void doPay() {
        Intent buyClassIntent = new Intent();
        buyClassIntent.setClass(this, TSPaymentSelectedActivity.class);
        buyClassIntent.putExtra("classNameStr", mClassNameStr);
        buyClassIntent.putExtra("teacherStr", mTeacherStr);
        buyClassIntent.putExtra("imageUrl", mTSOrderDetailBean.getData().getCoverPicture());
        buyClassIntent.putExtra("orderId", mTSOrderDetailBean.getData().getId());
        // The int amount is widened to long, so the "mPrice" extra is stored as a long value.
        buyClassIntent.putExtra("mPrice", (long) mTSOrderDetailBean.getData().getAmount());
        buyClassIntent.putExtra("classId", mTSOrderDetailBean.getData().getCourseId());
        startActivity(buyClassIntent);
    }

}
