/*
 * Runs the payment step for a training-camp order. The user picks WeChat or Alipay, with WeChat
 * selected at the start, and the pay button asks TSPayPresenter for signed payment parameters for
 * orderId. The presenter answers through onGetWXRequestInfoSuccess or onGetALIRequestInfoSuccess.
 * WeChat is handed to the WeChat SDK, and this page reacts when a WE_CHAT_PAY_SUCCESS broadcast
 * arrives. Alipay runs PayTask on a worker thread and passes the result map to mHandler on the
 * main thread. Both paths then ask the presenter to confirm the payment with the stored token, and
 * onPaySuccess posts TSPayFlushBean and opens TSDetailActivity.
 */
package com.zennedor.liuxue.feature.vedio.ui;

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
import com.zennedor.liuxue.eventBean.TSPayFlushBean;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.interfaces.UserInfoCallback;
import com.zennedor.liuxue.feature.product.bean.AliPayResultBean;
import com.zennedor.liuxue.feature.product.bean.ProductALIRequestBean;
import com.zennedor.liuxue.feature.product.bean.ProductPayRequestBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductPayInterface;
import com.zennedor.liuxue.feature.vedio.bean.TSOrderDetailBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSOrderDetailCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSOrderDetailPresenter;
import com.zennedor.liuxue.feature.vedio.presenter.TSPayPresenter;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 *  训练营支付页面
 */
public class TSPaymentSelectedActivity extends CommonBaseActivity implements ProductPayInterface, UserInfoCallback, OnTSOrderDetailCallback {

    /**
     * Value of Message.what for Alipay results sent to mHandler; it is the only value
     * handleMessage acts on.
     */
    private static final int SDK_PAY_FLAG = 1;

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

    private final int WEXIN_PAY = 1; //微信支付
    private final int ALI_PAY = 2; //支付宝支付

    /**
     * Stays 0 only until initData sets it to WEXIN_PAY; getPaymentInfo would send a 0 to its
     * default branch, which also requests WeChat.
     */
    private int payTag = 0;  //支付方式

    private TSPayPresenter mTSPayPresenter;




    private InnerBroadcastReceiver innerBroadcastReceiver;

    long time =1560304800000L;
    long timeFinish =1560304800000L;
    private Runnable timeRunnable; //倒计时的

    /**
     * While true, getPaymentInfo shows a toast and requests no payment parameters.
     */
    private boolean isPayTimeOut = false; //支付是否超时

    private boolean resetBackBtnClickCallback = false;  //是否重置返回按钮操作

    //上级页面传入的数据
    private long mPrice = 0;   //现价
    private String classNameStr = "";  //课程名称

    //支付结果后需要参数
    private String teacherStr  = "";
    private String mImageUrl = "";    //课程图片字符串

    private TSOrderDetailPresenter mTSOrderDetailPresenter;

    /**
     * Defaults to 0 when the Intent has no "orderId" extra. The same id drives the detail query,
     * both payment-parameter requests and both result confirmations.
     */
    private int orderId = 0;  //订单Id

    /**
     * Only passed on to TSDetailActivity after a successful payment.
     */
    private int classId;  //课程Id

    @Override
    protected int initViewLayout() {
        return R.layout.activity_ts_payment_select;
    }

    @Override
    protected void initView() {

        initTitle();
        setTitleText(getString(R.string.Course_Payment));

        // onResume calls this presenter, so it must exist before the first onResume.
        mTSOrderDetailPresenter = new TSOrderDetailPresenter(this,this);
        //注册广播接收器
        innerBroadcastReceiver = new InnerBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ALI_PAY_SUCCESS");
        intentFilter.addAction("WE_CHAT_PAY_SUCCESS");
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(innerBroadcastReceiver,intentFilter);

    }

    @Override
    protected void initData() {
        mTSPayPresenter = new TSPayPresenter(this,this);

        //获取上级页面传入的数据
        Intent it = getIntent();
        mPrice = it.getLongExtra("mPrice", 0);
        classNameStr = it.getStringExtra("classNameStr");

        teacherStr = it.getStringExtra("teacherStr");
        mImageUrl = it.getStringExtra("imageUrl");
        orderId = it.getIntExtra("orderId", 0);
        classId = it.getIntExtra("classId",0);
        LogUtils.Companion.e("课程Id<=====>"+classId);

        // throttleFirst passes the first tap and drops further taps for 200 ms. Both icons are
        // cleared before the chosen one is marked, so only one method ever shows as selected.
        addDisposable(RxView.clicks(alipayRl).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(this);
                    resetPaymentSelected();
                    alipayIv.setBackgroundResource(R.drawable.icon_blue_selected);
                    payTag = ALI_PAY;
                }));

        addDisposable(RxView.clicks(wechatRl).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    MyUmengAEvent.INSTANCE.buttonClick(this);
                    resetPaymentSelected();
                    wechatIv.setBackgroundResource(R.drawable.icon_blue_selected);
                    payTag = WEXIN_PAY;
                }));

        // Starting selection that matches payTag; a user who taps nothing pays by WeChat.
        wechatIv.setBackgroundResource(R.drawable.icon_blue_selected);
        payTag = WEXIN_PAY;

        //支付监听
        addDisposable(RxViewUtils.clicks(payBtn, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(TSPaymentSelectedActivity.this);
            //获取支付参数
            getPaymentInfo();
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this page, for example after coming back from the payment app,
        // so the shown amount is reloaded from the order detail.
        mTSOrderDetailPresenter.getTSOrderDetail(orderId);
    }

    private void getPaymentInfo() {
        if (isPayTimeOut){
            ToastUtils.Companion.showToast(BaseApplication.getmContext(),"【订单超时，无法支付。】");
            return;
        }

        // Only payTag chooses which request is sent; an unrecognised value falls back to WeChat.
        switch (payTag) {
            case WEXIN_PAY:
                mTSPayPresenter.getWECHATPAYInfo(orderId);
                break;
            case ALI_PAY:
                mTSPayPresenter.getALYPAYInfo(orderId);
                break;
            default:
                mTSPayPresenter.getWECHATPAYInfo(orderId);
                break;
        }
    }

    private void resetPaymentSelected() {
        alipayIv.setBackgroundResource(R.drawable.icon_blue_unselected);
        wechatIv.setBackgroundResource(R.drawable.icon_blue_unselected);
    }

    /**
     *  接收支付成功广播接收器
     */
    class InnerBroadcastReceiver extends BroadcastReceiver {
        /**
         * The Alipay action is only logged, because mHandler already confirms Alipay results. The
         * WeChat action asks the server to confirm, using the "TOKEN_TAG" token and orderId as a
         * string.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)){
                switch (action){
                    case "ALI_PAY_SUCCESS":
                        LogUtils.Companion.d("支付宝支付成功后广播接收-onReceive->");
                        break;
                    case "WE_CHAT_PAY_SUCCESS":
                        LogUtils.Companion.d("微信支付成功后广播接收-onReceive->");
                        mTSPayPresenter.getWechatPayResultInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"TOKEN_TAG"),String.valueOf(orderId));
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the field after unregistering means a repeated onDestroy skips the unregister
        // call.
        if (innerBroadcastReceiver!=null){
            unregisterReceiver(innerBroadcastReceiver);
            innerBroadcastReceiver = null;
        }
        // Drops any queued countdown callback so it cannot run after the Activity is destroyed.
        if (timeRunnable != null) mHandler.removeCallbacks(timeRunnable);
    }



    @Override
    public void onGetALIRequestInfoSuccess(ProductALIRequestBean bean) {
        //执行阿里支付操作
        doALIPay(bean.getData());
    }

    /**
     * Tells listeners to refresh through TSPayFlushBean, then replaces this page with the camp
     * detail for classId.
     */
    @Override
    public void onPaySuccess() {

        EventBus.getDefault().post(new TSPayFlushBean());

        //支付成功
        LogUtils.Companion.e("支付成功");

        //支付成功跳转至训练营详情
        Intent it = new Intent(TSPaymentSelectedActivity.this,TSDetailActivity.class);
        it.putExtra("classId",classId);
        startActivity(it);
        finish();
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The result
     * comes back through mHandler because views must only be touched on the main thread.
     */
    private void doALIPay(String data) {

        /**
         *   调用ALIpay支付
         */
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(data, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResultBean aliPayResult = new AliPayResultBean((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" triggers server confirmation. Every other status,
                        // including "8000", shows a failure toast and sends no confirmation
                        // request.
                        Toast.makeText(TSPaymentSelectedActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        mTSPayPresenter.getAliPayResultInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),String.valueOf(orderId));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(TSPaymentSelectedActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onGetWXRequestInfoSuccess(ProductPayRequestBean bean) {
        //执行微信支付操作
        doWechatPay(bean);
    }

    /**
     * Copies the seven fields of the server's signed prepay response into a PayReq without
     * changing them, then sends it to WeChat.
     */
    private void doWechatPay(ProductPayRequestBean bean) {
        LogUtils.Companion.d("doWechatPay----->");
        IWXAPI api = WXAPIFactory.createWXAPI(this,null);
        //将应用的appId注册到微信

        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = bean.getData().getAppId();
        req.partnerId = bean.getData().getPartnerId();
        req.prepayId = bean.getData().getPrepayId();
        req.nonceStr = bean.getData().getNonceStr();
        req.timeStamp = bean.getData().getTimeStamp();
        req.packageValue = bean.getData().getPackageValue();
        req.sign = bean.getData().getSign();
        // Returns once the request is handed to WeChat; the payment outcome does not come back
        // through this method.
        api.sendReq(req);
    }

    @Override
    public void onTSDetailCallbackSuccess(TSOrderDetailBean bean) {
        // The amount shown comes from the server's order detail, not from the "mPrice" extra; the
        // name comes from the Intent, with null shown as empty text.
        totalTv.setText(PriceUtils.moneyLong2Str(bean.getData().getAmount(),true));
        nameTv.setText(TextUtils.isEmpty(classNameStr)?"":classNameStr);
    }

    @Override
    public void onTSDetailCallbackFail() {

    }

    @Override
    public void OnGetUserInfoSuccess(UserInfoBean bean) {

    }
}
