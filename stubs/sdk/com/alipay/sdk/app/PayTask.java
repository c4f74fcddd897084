// Stand-in for the Alipay SDK (payment is a billing service, so a plain stand-in). There is no
// Alipay here: every payment ends as Alipay reports a user cancel, resultStatus "6001" (not paid).
// Test hook: setResultStatus("9000") makes later payments report success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus later payments report. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * The orderInfo is neither checked nor sent, and the call returns at once instead of blocking
     * while Alipay runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "payment not completed");
        return result;
    }
}
