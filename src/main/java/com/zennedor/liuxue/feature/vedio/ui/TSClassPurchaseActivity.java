/*
 * Shows the price, name, teacher text and image of one class from Intent extras. On confirmation
 * it asks TSCreateOrderPresenter to create an order for the class id. When the order comes back,
 * it opens TSPaymentSelectedActivity with the class details, the new order id and the price to
 * pay. The activity stays subscribed to EventBus from onStart until onDestroy, so a TSPayFlushBean
 * posted after payment closes it even while the payment page is in front. initView must run before
 * initData, because showData reads the extras that initView stores.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.eventBean.TSPayFlushBean;
import com.zennedor.liuxue.feature.vedio.bean.TSCreateOrderBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSCreateOrderCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSCreateOrderPresenter;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTSCreateOrderCallback so the presenter built in initView can hand the created order
 * back to this activity.
 */
public class TSClassPurchaseActivity extends CommonBaseActivity implements OnTSCreateOrderCallback {

    @BindView(R.id.hot_class_item_iv)
    CustomRoundAngleImageView hot_class_item_iv;

    @BindView(R.id.ts_purchase_price_up_tv)
    TextView ts_purchase_price_up_tv;

    @BindView(R.id.hot_class_item_name_tv)
    TextView hot_class_item_name_tv;

    @BindView(R.id.hot_class_item_hint_tv)
    TextView hot_class_item_hint_tv;

    @BindView(R.id.ts_member_price_tv)
    TextView ts_member_price_tv;

    @BindView(R.id.ts_orgin_price_tv)
    TextView ts_orgin_price_tv;

    @BindView(R.id.ts_confirm_btn)
    Button ts_confirm_btn;

    /**
     * Prices are held as long values and turned into text only through PriceUtils.moneyLong2Str. A
     * memberGrade above 0 selects the member price everywhere on this page.
     */
    private long oPrice = 0;
    private long mPrice = 0;
    private int memberGrade = 0;
    private String classNameStr = "";
    private String teacherStr = "";
    private String mImageUrl = "";

    /**
     * 创建成功后，获取到的订单 orderId，并传给支付方式选择页面
     */
    private int orderId = 0;

    private TSCreateOrderPresenter tsCreateOrderPresenter;
    private int mClassId = 0;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_ts_purchase;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Course_Purchase));

        Intent intent = getIntent();
        // The prices are read with getIntExtra and widened to long; a missing extra leaves 0.
        oPrice = intent.getIntExtra("oPrice", 0);
        mPrice = intent.getIntExtra("mPrice", 0);
        memberGrade = intent.getIntExtra("memberGrade", 0);
        // getStringExtra returns null when the extra is absent, and that null replaces the
        // empty-string defaults above.
        classNameStr = intent.getStringExtra("classNameStr");
        teacherStr = intent.getStringExtra("teacherStr");
        mImageUrl = intent.getStringExtra("imageUrl");
        mClassId = intent.getIntExtra("classId", 0);

        ts_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createClassOrder();
            }
        });

        // This activity is passed as both constructor arguments, and it is also the
        // OnTSCreateOrderCallback.
        tsCreateOrderPresenter = new TSCreateOrderPresenter(this, this);

    }

    @Override
    protected void initData() {
        showData();

    }

    private void showData() {

        String originPriceStr = PriceUtils.moneyLong2Str(oPrice, false);
        String memberPriceStr = PriceUtils.moneyLong2Str(mPrice, true);

        // Example: with memberGrade 1, the top field and the member field show mPrice, and oPrice
        // appears struck through beside them. With memberGrade 0, both fields show oPrice and the
        // original-price view is set INVISIBLE, which keeps its layout space.
        if (memberGrade > 0) {
            ts_purchase_price_up_tv.setText(memberPriceStr);
            ts_member_price_tv.setText(memberPriceStr);
            ts_orgin_price_tv.setText(originPriceStr);
            ts_orgin_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置原价格中间加横线
        } else {
            ts_purchase_price_up_tv.setText(originPriceStr);
            ts_member_price_tv.setText(originPriceStr);
            ts_orgin_price_tv.setVisibility(View.INVISIBLE);
        }

        hot_class_item_name_tv.setText(classNameStr);
        hot_class_item_hint_tv.setText(teacherStr);

        Glide.with(this)
                .load(mImageUrl)
                .into(hot_class_item_iv);
    }


    private void createClassOrder() {
        tsCreateOrderPresenter.tsCreateOrder(mClassId);
    }


    @Override
    public void onTSCreateOrderSuccess(TSCreateOrderBean tsCreateOrderBean) {
        orderId = tsCreateOrderBean.getData().getOrderId();
        //去支付方式选择页面
        Intent intent = new Intent();
        intent.setClass(this,TSPaymentSelectedActivity.class);

        intent.putExtra("classNameStr", classNameStr);
        intent.putExtra("teacherStr", teacherStr);
        intent.putExtra("imageUrl", mImageUrl);
        intent.putExtra("classId", mClassId);
        intent.putExtra("orderId", orderId);

        // The extra keyed "mPrice" always carries the amount to pay, as a long. With memberGrade 0
        // and oPrice 9900 it holds 9900.
        if (memberGrade > 0) {
            intent.putExtra("mPrice", mPrice);
        } else{
            intent.putExtra("mPrice", oPrice);
        }

        // This page is not finished here; it closes only when the TSPayFlushBean event arrives.
        startActivity(intent);


    }

    /**
     * 消费成功，关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPost(TSPayFlushBean tsPayFlushBean) {

        LogUtils.Companion.e("消费成功，关闭页面");

        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the page returns to the front, so this check keeps the
        // activity from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
