/*
 * Pays for one order, whose orderId comes from the launching intent, by WeChat Pay or Alipay.
 * Every resume reloads the order detail to show its amount and localized name. Two throttled rows
 * set payTag, with WeChat selected by default. The pay button asks the presenter for the chosen
 * provider's request data, and the matching callback hands that data to the Alipay SDK on a worker
 * thread or to the WeChat SDK. Alipay results come back through mHandler, while WeChat success
 * arrives as a broadcast; both lead to a presenter result query. onPaySuccess then posts
 * LivePayFlushBean on EventBus and closes the screen. The receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.zennedor.liuxue.feature.live.ui;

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
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.eventBean.LivePayFlushBean;
import com.zennedor.liuxue.feature.live.bean.OrderDetailBean;
import com.zennedor.liuxue.feature.live.interfaces.LivePayForOrderCallback;
import com.zennedor.liuxue.feature.live.presenter.LivePayForOrderPresenter;
import com.zennedor.liuxue.feature.product.bean.AliPayResultBean;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LivePaymentSelectedActivity extends CommonBaseActivity implements LivePayForOrderCallback {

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

    private LivePayForOrderPresenter livePayForOrderPresenter;

    /**
     * Values for payTag. Its initial 0 means nothing is chosen, which getPaymentInfo treats as
     * WeChat.
     */
    private final int WEXIN_PAY = 1;
    private final int ALI_PAY = 2;

    private int payTag = 0;

    long time = 1560304800000L;
    long timeFinish = 1560304800000L;
    private boolean isPayTimeOut = false;
    private boolean resetBackBtnClickCallback = false;

    private long mPrice = 0;
    private String classNameStr = "";
    /**
     * Defaults to 0 when the intent has no "orderId" extra. Every presenter call uses this value.
     */
    private int orderId = 0;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_ts_payment_select;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Course_Payment));

        // The actions are plain strings, so senders must broadcast exactly these names for the
        // receiver to fire.
        innerBroadcastReceiver = new InnerBroadcastReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction("ALI_PAY_SUCCESS");
        intent.addAction("WE_CHAT_PAY_SUCCESS");
        registerReceiver(innerBroadcastReceiver, intent);

    }

    @Override
    protected void argIntent(Intent intent) {
        orderId = intent.getIntExtra("orderId", 0);

    }

    @Override
    protected void initData() {
        livePayForOrderPresenter = new LivePayForOrderPresenter(mContext, this);

        // throttleFirst keeps only the first click in each 200 ms window and drops the rest.
        addDisposable(RxView.clicks(alipayRl)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(this);
                    // Both icons are cleared before one is marked, so only the last chosen row
                    // shows as selected.
                    resetPaymentSelected();
                    alipayIv.setBackgroundResource(R.drawable.icon_blue_selected);
                    payTag = ALI_PAY;
                }));
        addDisposable(RxView.clicks(wechatRl)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(this);
                    resetPaymentSelected();
                    wechatIv.setBackgroundResource(R.drawable.icon_blue_selected);
                    payTag = WEXIN_PAY;
                }));

        // Before any tap, the screen shows WeChat as selected and payTag agrees with it.
        wechatIv.setBackgroundResource(R.drawable.icon_blue_selected);
        payTag = WEXIN_PAY;

        addDisposable(RxViewUtils.clicks(payBtn, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            getPaymentInfo();
        }));


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skips the fetch while the presenter does not exist; otherwise each resume refreshes the
        // amount and name.
        if(livePayForOrderPresenter != null){
            livePayForOrderPresenter.getOrderDetail(orderId);
        }

    }

    private void getPaymentInfo() {
        // While the flag is true, paying is refused with a toast and no request is sent.
        if (isPayTimeOut) {
            ToastUtils.Companion.showToast(BaseApplication.getmContext(), "【订单超时，无法支付。】");
        } else {
            // Any payTag other than 1 or 2 falls through to WeChat.
            switch (payTag) {
                case WEXIN_PAY://微信支付
                    livePayForOrderPresenter.getWECHATPAYInfo(orderId);
                    break;
                case ALI_PAY://支付宝支付
                    livePayForOrderPresenter.getALYPAYInfo(orderId);
                    break;
                default:
                    livePayForOrderPresenter.getWECHATPAYInfo(orderId);
                    break;
            }
        }
    }


    private void resetPaymentSelected() {
        alipayIv.setBackgroundResource(R.drawable.icon_blue_unselected);
        wechatIv.setBackgroundResource(R.drawable.icon_blue_unselected);
    }

    private InnerBroadcastReceiver innerBroadcastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the field after unregistering keeps this block from running twice.
        if (innerBroadcastReceiver != null) {
            unregisterReceiver(innerBroadcastReceiver);
            innerBroadcastReceiver = null;
        }
        // Removes any pending posts of the runnable from mHandler so they do not run after the
        // screen is gone.
        if (timeRunnable != null) {
            mHandler.removeCallbacks(timeRunnable);
        }

    }

    private Runnable timeRunnable;

    /**
     * WeChat success triggers a presenter result query for orderId. The Alipay action is only
     * logged, because the Alipay outcome is handled in mHandler.
     */
    class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "WE_CHAT_PAY_SUCCESS":
                        LogUtils.Companion.d("微信支付成功后广播接收-onReceive->");
                        livePayForOrderPresenter.getWechatPayResultInfo(orderId);
                        break;
                    case "ALI_PAY_SUCCESS"://支付宝支付成功后的广播
                        LogUtils.Companion.d("支付宝支付成功后广播接收-onReceive->");
                        break;
                }
            }
        }
    }

    @Override
    public void onGetOrderDetailSuccess(OrderDetailBean response) {
        totalTv.setText(PriceUtils.moneyDouble2Str(response.getData().getAmount(), true));

        // The Chinese or English name is chosen by the device language, and a null or empty name
        // is shown as "".
        if (Utils.isLanguageIsChinese()){
            classNameStr = response.getData().getLiveCnName();
        }else{
            classNameStr = response.getData().getLiveEnName();
        }
        nameTv.setText(TextUtils.isEmpty(classNameStr)? "" : classNameStr);

    }

    /**
     * Failure is ignored, so the amount and name views keep their previous text.
     */
    @Override
    public void onGetOrderDetailFailed(String str) {

    }

    @Override
    public void onGetALIRequestInfoSuccess(ProductALIRequestBean response) {
        doALIPay(response.getData());
    }

    @Override
    public void onPaySuccess() {
        // The event is posted before finish so subscribers can refresh while this screen closes.
        EventBus.getDefault().post(new LivePayFlushBean());
        LogUtils.Companion.e("支付成功");
        finish();
    }

    private void doALIPay(final String orderInfo) {
        // PayTask.payV2 blocks until Alipay returns, so it runs on a new thread and sends its
        // result map to mHandler as a message.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(LivePaymentSelectedActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code for Alipay results on mHandler; it is separate from the payTag values even
     * though both equal 1.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResultBean payResult = new AliPayResultBean((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; any other value, including null, shows
                    // the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(LivePaymentSelectedActivity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();

                        // Passes the result to the presenter, which reports back through
                        // onPaySuccess.
                        livePayForOrderPresenter.getAliPayResultInfo(orderId);

                    } else {
                        Toast.makeText(LivePaymentSelectedActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onGetWXRequestInfoSuccess(ProductPayRequestBean response) {
        doWechatPay(response);
    }

    private void doWechatPay(ProductPayRequestBean result) {
        LogUtils.Companion.d("doWechatPay----->");
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(LivePaymentSelectedActivity.this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Each field is copied as-is from the server response. sendReq does not return the
        // outcome; this screen learns of WeChat success only through the WE_CHAT_PAY_SUCCESS
        // broadcast.
        PayReq request = new PayReq();
        request.appId = result.getData().getAppId();
        request.partnerId = result.getData().getPartnerId();
        request.prepayId = result.getData().getPrepayId();
        request.nonceStr = result.getData().getNonceStr();
        request.timeStamp = result.getData().getTimeStamp();
        request.packageValue = result.getData().getPackageValue();
        request.sign = result.getData().getSign();
        iwxapi.sendReq(request);
    }
}
