/*
 * Copies the three known entries of the result map from the Alipay SDK into read-only properties.
 */
package com.garvira.marathon.common.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 SDK 的支付结果（resultStatus：9000 成功，8000 处理中，其余为失败）
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus, result and memo all null.
        if (rawResult == null) {
            return;
        }
        // Keys other than the three named ones are ignored, and a missing key leaves its field
        // null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
