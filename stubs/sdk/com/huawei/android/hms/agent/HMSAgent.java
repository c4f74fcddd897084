// Stand-in for the Huawei HMS Agent (push) kit, not served by Maven Central. There is no HMS here:
// connecting and asking for a token answer 0 (request accepted); no token is ever delivered.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {
    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(0);
    }

    public static class Push {
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(0);
        }
    }
}
