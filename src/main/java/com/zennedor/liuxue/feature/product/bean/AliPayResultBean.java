/*
 * Turns the raw result map into two fields read by key.
 */
package com.zennedor.liuxue.feature.product.bean;

import java.util.Map;

/**
 * The result map of PayTask.payV2 ("resultStatus", "result"); "9000" means paid.
 */
public class AliPayResultBean {
    private String resultStatus;
    private String result;

    public AliPayResultBean(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // A missing key also gives null, so a check for "9000" is null-safe only when written as
        // "9000".equals(getResultStatus()).
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
