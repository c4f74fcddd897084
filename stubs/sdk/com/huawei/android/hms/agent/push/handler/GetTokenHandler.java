// Stand-in for the Huawei HMS Agent kit, not served by Maven Central: result of a push-token request.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
