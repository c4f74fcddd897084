// Stand-in for the WeChat OpenSDK (payment is a billing service, so a plain stand-in): the answer
// WeChat returns to the app, with its error code.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;

    /**
     * Lacks the real SDK's ERR_SENT_FAILED and ERR_UNSUPPORT.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
