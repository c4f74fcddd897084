/*
 * Shows the price, localized product name and a payment countdown for an order passed in the
 * launching intent, lets the user pick Alipay or WeChat Pay (WeChat by default), and starts the
 * chosen payment. The pay button asks ProductPayPresenter for request data using the stored
 * TOKEN_TAG token and the order number. The matching callback hands that data to the Alipay SDK on
 * a worker thread or to the WeChat SDK. Alipay results return through mHandler, while WeChat
 * success arrives as a WE_CHAT_PAY_SUCCESS broadcast, and both then ask the presenter for the
 * server-side result. Once the countdown runs out, isPayTimeOut blocks every later payment
 * attempt.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.interfaces.UserInfoCallback;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;
import com.zennedor.liuxue.feature.order.OrderManagerActivity;
import com.zennedor.liuxue.feature.product.bean.AliPayResultBean;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductPayInterface;
import com.zennedor.liuxue.feature.product.presenter.ProductPayPresenter;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view for both presenters: ProductPayInterface delivers payment request data and
 * the pay-success signal, and UserInfoCallback delivers the reloaded user info that ends this
 * screen.
 */
public class ProductPaymentSelectedActivity extends CommonBaseActivity implements ProductPayInterface, UserInfoCallback {

    @BindView(R.id.payment_total_tv)
    TextView totalTv;
    @BindView(R.id.payment_name_tv)
    TextView nameTv;
    @BindView(R.id.payment_alipay_rl)
    RelativeLayout alipayRl;
    @BindView(R.id.payment_wechat_rl)
    RelativeLayout wechatRl;
    @BindView(R.id.payment_alipay_iv)
    ImageView alipayIv;
    @BindView(R.id.payment_wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.payment_pay_btn)
    Button payBtn;
    @BindView(R.id.payment_time_tv)
    TextView timeTv;
    @BindView(R.id.title_left_rl)
    RelativeLayout leftRl;

    /**
     * Registered in initView and unregistered in onDestroy, so one instance lives exactly as long
     * as the activity.
     */
    private InnerBroadcastReceiver innerBroadcastReceiver;
    private final int WEXIN_PAY = 1;
    private final int ALI_PAY = 2;
    /**
     * Holds WEXIN_PAY or ALI_PAY once initData runs; getPaymentInfo treats any other value,
     * including the initial 0, as WeChat.
     */
    private int payTag = 0;

    private ProductPayPresenter productPayPresenter;
    private UserInfoPresenter userInfoPresenter;

    private ProductDetailBean.DataBean mDataBean;
    private Runnable timeRunnable;
    /**
     * time is the value the countdown shows and lowers by 1000 each tick; the countdown ends when
     * it reaches timeFinish or less.
     */
    long time = 1560304800000L;
    long timeFinish = 1560304800000L;
    /**
     * Set only by the countdown and never cleared, so a timed-out screen stays blocked.
     */
    private boolean isPayTimeOut = false;
    private boolean resetBackBtnClickCallback = false;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_payment_select;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.order_payment));

        // WE_CHAT_PAY_SUCCESS starts the WeChat result check; ALI_PAY_SUCCESS is only logged,
        // because Alipay results arrive through mHandler instead.
        innerBroadcastReceiver = new InnerBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ALI_PAY_SUCCESS");
        intentFilter.addAction("WE_CHAT_PAY_SUCCESS");
        registerReceiver(innerBroadcastReceiver, intentFilter);

    }

    @Override
    protected void initData() {
        userInfoPresenter = new UserInfoPresenter(this, this);
        productPayPresenter = new ProductPayPresenter(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            // The detail bean is a Parcelable stored under "productDetail" inside a bundle extra
            // with that same key.
            mDataBean = intent.getBundleExtra("productDetail").getParcelable("productDetail");
            if (mDataBean != null) {
                // showUI also starts the countdown, so the timer runs only when a detail bean was
                // found.
                showUI(mDataBean);

                resetBackBtnClickCallback = intent.getBooleanExtra("resetBack", false);

                // With resetBack true, the title's left area closes the screen through
                // closeCurrentActivity.
                if (resetBackBtnClickCallback) {
                    leftRl.setOnClickListener(view -> {
                        closeCurrentActivity();
                    });
                }
            }

        }


        // throttleFirst passes the first tap and drops any others within 200 ms, so a quick double
        // tap logs one click.
        addDisposable(RxView.clicks(alipayRl).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(ProductPaymentSelectedActivity.this);
                    // Both icons are cleared first so that exactly one method shows as selected.
                    resetPaymentSelected();
                    alipayIv.setBackgroundResource(R.drawable.icon_blue_selected);
                    payTag = ALI_PAY;
                }));


        addDisposable(RxView.clicks(wechatRl).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(ProductPaymentSelectedActivity.this);
                    resetPaymentSelected();
                    wechatIv.setBackgroundResource(R.drawable.icon_blue_selected);
                    payTag = WEXIN_PAY;
                }));


        // Preselects WeChat to match the default branch in getPaymentInfo.
        wechatIv.setBackgroundResource(R.drawable.icon_blue_selected);
        payTag = WEXIN_PAY;

        addDisposable(RxViewUtils.clicks(payBtn, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            getPaymentInfo();
        }));

    }

    /**
     * With no timeRemain extra, time starts at timeFinish + 1800000; each tick shows time and then
     * subtracts 1000, so after 1800 ticks time equals timeFinish, and tick 1801 shows 00:00 and
     * sets isPayTimeOut.
     */
    private void initTime() {
        // timeRemain is used on the same absolute scale as timeFinish, not as a duration, so any
        // value at or below timeFinish times out on the first tick.
        long timeRemain = getIntent().getLongExtra("timeRemain", 0L);
        if (timeRemain == 0L) {
            time = timeFinish + 1800000;//30分钟=1000*60*30
        } else {
            time = timeRemain;
        }
        // The label shows only the minute and second fields of time, as formatted by
        // SimpleDateFormat.
        final SimpleDateFormat timeFormatter = new SimpleDateFormat("mm:ss");
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                if (time <= timeFinish) {
                    // Not reposting ends the loop; removeCallbacks also drops any copy that is
                    // still queued.
                    mHandler.removeCallbacks(this);

                    timeTv.setText("00:00");

                    isPayTimeOut = true;
                } else {
                    String time1 = timeFormatter.format(time);

                    timeTv.setText(time1);
                    time -= 1000;//时间减1秒
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        // The first update comes after one second, so timeTv keeps its layout text until then.
        mHandler.postDelayed(timeRunnable, 1000);
    }

    private void getPaymentInfo() {
        // A timed-out order never reaches the presenter.
        if (isPayTimeOut) {
            ToastUtils.Companion.showToast(BaseApplication.getmContext(), "【订单超时，无法支付。】");
            return;
        }

        // The token is read again from MySPUtils on every tap, and the order number comes from
        // mDataBean, so both paths depend on initData having found the bean.
        switch (payTag) {
            case WEXIN_PAY:
                productPayPresenter.getWechatPayInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), mDataBean.getOrderNumber());
                break;
            case ALI_PAY:
                productPayPresenter.getAliPayInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), mDataBean.getOrderNumber());
                break;
            default:
                productPayPresenter.getWechatPayInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), mDataBean.getOrderNumber());
                break;
        }
    }

    private void resetPaymentSelected() {
        alipayIv.setBackgroundResource(R.drawable.icon_blue_unselected);
        wechatIv.setBackgroundResource(R.drawable.icon_blue_unselected);
    }

    /**
     * Shows the total from PriceUtils.moneyLong2Str, picks the Chinese or English name by app
     * language, and starts the countdown.
     */
    private void showUI(ProductDetailBean.DataBean dataBean) {
        LogUtils.Companion.d("--totalPrice-ProductPaymentSelectedActivity--" + dataBean.getTotalPrice());
        long totalPrice = dataBean.getTotalPrice();
        String totalPriceStr = PriceUtils.moneyLong2Str(totalPrice, true);
        totalTv.setText(totalPriceStr);

        String name = "";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            name = dataBean.getProductCnName();
        } else {
            name = dataBean.getProductEnName();
        }
        // A null or empty name is shown as an empty string.
        name = TextUtils.isEmpty(name) ? "" : name;
        nameTv.setText(name);

        initTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (innerBroadcastReceiver != null) {
            unregisterReceiver(innerBroadcastReceiver);
            innerBroadcastReceiver = null;
        }

        // Removing the runnable stops the countdown from reposting itself and updating timeTv
        // after the activity is gone.
        if (timeRunnable != null) {
            mHandler.removeCallbacks(timeRunnable);
        }

    }

    @Override
    public void onGetALIRequestInfoSuccess(ProductALIRequestBean productALIRequestBean) {
        // The response data string is the order info passed unchanged to PayTask.payV2.
        doALIPay(productALIRequestBean.getData());
    }

    @Override
    public void onPaySuccess() {
        // Reloading user info is the step before leaving; OnGetUserInfoSuccess then finishes the
        // flow.
        userInfoPresenter.getUserInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), false);
    }

    private void doALIPay(final String orderInfo) {
        // payV2 returns its result map only when the Alipay flow ends, so it runs on its own
        // thread and sends the map back to the main thread through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ProductPaymentSelectedActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            // Tagged with SDK_PAY_FLAG so handleMessage can recognize it as an Alipay result.
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onGetWXRequestInfoSuccess(ProductPayRequestBean productWXRequestBean) {
        doWechatPay(productWXRequestBean);
    }

    private void doWechatPay(ProductPayRequestBean productWXRequestBean) {
        LogUtils.Companion.d("doWechatPay----->");

        // The API object is created without an app id, so registerApp must run before sendReq.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ProductPaymentSelectedActivity.this, null);
        wxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Every PayReq field is copied unchanged from the server response, and the client adds no
        // signing of its own.
        PayReq request = new PayReq();
        request.appId = productWXRequestBean.getData().getAppId();
        request.partnerId = productWXRequestBean.getData().getPartnerId();
        request.prepayId = productWXRequestBean.getData().getPrepayId();
        request.nonceStr = productWXRequestBean.getData().getNonceStr();
        request.timeStamp = productWXRequestBean.getData().getTimeStamp();
        request.packageValue = productWXRequestBean.getData().getPackageValue();
        request.sign = productWXRequestBean.getData().getSign();
        wxapi.sendReq(request);
    }

    /**
     * Posts a MINE_TAG event on RxBus for subscribers, closes this screen, then opens the order
     * list with ORDER_STATUS set to ALL.
     */
    @Override
    public void OnGetUserInfoSuccess(UserInfoBean userInfoBean) {
        EventMsg eventMsg = new EventMsg();
        eventMsg.setMsg("MINE_TAG");
        eventMsg.setMassageTag("MINE_TAG");
        RxBus.getInstance().post(eventMsg);
        closeCurrentActivity();
        Intent intent = new Intent(ProductPaymentSelectedActivity.this, OrderManagerActivity.class);
        intent.putExtra("ORDER_STATUS", "ALL");
        startActivity(intent);
    }

    /**
     * Shares the value 1 with WEXIN_PAY but only tags handler messages, so the two never meet.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResultBean aliPayResultBean = new AliPayResultBean((Map<String, String>) msg.obj);

                    String resultInfo = aliPayResultBean.getResult();

                    String resultStatus = aliPayResultBean.getResultStatus();

                    // Only a resultStatus of exactly "9000" counts as success; any other status,
                    // including null, shows the failure toast and makes no server check.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ProductPaymentSelectedActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // After a client-side success, the presenter is asked for the server-side
                        // payment result for this order.
                        productPayPresenter.getAliPayResultInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), mDataBean.getOrderNumber());
                    } else {
                        Toast.makeText(ProductPaymentSelectedActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * A non-static inner class, so it reads the activity's presenter and mDataBean directly; a
     * null or empty action is ignored.
     */
    class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "WE_CHAT_PAY_SUCCESS":
                        LogUtils.Companion.d("微信支付成功后广播接收-onReceive->");

                        productPayPresenter.getWechatPayResultInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), mDataBean.getOrderNumber());

                        break;
                    case "ALI_PAY_SUCCESS":
                        LogUtils.Companion.d("支付宝支付成功后广播接收-onReceive->");
                        break;
                }
            }
        }
    }
}
