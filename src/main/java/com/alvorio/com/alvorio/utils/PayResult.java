/*
 * Parses the reply string of an Alipay payment into its status, result and memo fields; an empty
 * reply leaves all three null.
 */
package com.alvorio.com.alvorio.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果: the reply of PayTask.pay, "resultStatus={9000};memo={...};result={...}",
 * split into its parts. 9000 is paid, 8000 is being confirmed, 6001 is cancelled.
 */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // The resultStatus test must come before the result test, because "resultStatus" also
        // starts with "result" and would otherwise be stored as result.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    /**
     * Takes the text between "key={" and the last "}", so "memo={ok}" gives "ok".
     */
    private String valueOf(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }
}
