// Stand-in for the WeChat OpenSDK (payment is a billing service, so a plain stand-in). There is no
// WeChat app here: a payment request comes straight back, as WeChat would return it, to the app's
// <package>.wxapi.WXPayEntryActivity, with the outcome "cancelled by the user" (not paid).
// Test hook: setPayResult(BaseResp.ErrCode.ERR_OK) makes later payments come back as paid.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static volatile int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** Test hook: the error code later payment requests come back with. */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        // This stub handles only payment requests and returns false for any other. The real
        // sendReq also passes requests such as login or sharing to WeChat.
        if (!(req instanceof PayReq)) {
            return false;
        }
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_ERR_CODE, payResult);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        handler.onResp(resp);
        return true;
    }
}
