// Stand-in for the WeChat OpenSDK (payment is a billing service, so a plain stand-in).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        // The appId is ignored in this stub, unlike the WeChat SDK, which ties the returned API to
        // that app id.
        return new IWXAPI(context);
    }
}
