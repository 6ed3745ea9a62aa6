// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which Maven Central does not serve.
// No Alipay app or service is reachable here, so every payment answers "cancelled by the user"
// (resultStatus 6001) and nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={};result={}";
    }
}
