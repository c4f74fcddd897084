/*
 * Receives WeChat payment results from the WeChat SDK, turns them into an in-app broadcast or a
 * toast, and then closes. Both onCreate and onNewIntent pass the current intent to the IWXAPI
 * instance, which calls back onReq or onResp on this activity. The api field is set in onCreate
 * and reused by onNewIntent, so onCreate must run first. Error code 0 sends a
 * "WE_CHAT_PAY_SUCCESS" broadcast; every other code shows a toast; each branch finishes the
 * activity and logs the code.
 */
package com.zennedor.liuxue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;

/**
 * <p> WXPayEntryActivity实现IWXAPIEventHandler的onReq和onResp两个方法。微信在onResp中回调支付结果，
 * 这里根据支付结果发送广播或显示相应的提示，并结束掉WXPayEntryActivity。</p>
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // The SDK parses the intent and dispatches to onReq or onResp with this activity as the
        // handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest result rather than
        // the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.Companion.d("onReq, errCode = " + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case 0:
                //支付完成
                Intent intent = new Intent();
                intent.setAction("WE_CHAT_PAY_SUCCESS");
                // Restricts delivery to receivers inside this app's package.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();


                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.Companion.showToast(BaseApplication.getmContext(), "【用户取消支付】");
                finish();

                break;
            //签名错误，未注册appid
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.Companion.showToast(BaseApplication.getmContext(), "【签名错误，未注册appid。】");
                finish();
                break;
            // An auth-denied result is reported with the same cancel message as a user cancel.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.Companion.showToast(BaseApplication.getmContext(), "【用户取消支付】");
                finish();

                break;
            default:
                ToastUtils.Companion.showToast(BaseApplication.getmContext(), "【用户取消支付】");
                finish();

                break;

        }
        // finish() only schedules closing, so this line still logs the code for every branch.
        LogUtils.Companion.e("onPayFinish, errCode = " + resp.errCode);
    }

}
