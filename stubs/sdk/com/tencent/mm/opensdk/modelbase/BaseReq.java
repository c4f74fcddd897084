// Stand-in for the WeChat OpenSDK (payment is a billing service, so a plain stand-in): a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
