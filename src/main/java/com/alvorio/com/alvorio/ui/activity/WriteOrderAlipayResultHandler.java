/*
 * Handles the payment result for GoodsWriteOrderActivity the same way AlipayResultHandler3 does
 * for the payment-detail screen. A what-0 message carries the raw result string, PayResult
 * extracts its status, and each known status picks a toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvorio.com.alvorio.utils.PayResult;
import com.alvorio.com.alvorio.utils.ToastUtils;

class WriteOrderAlipayResultHandler extends Handler {
    final GoodsWriteOrderActivity activity;

    WriteOrderAlipayResultHandler(GoodsWriteOrderActivity goodswriteorderactivity) {
        activity = goodswriteorderactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                // Alipay result status: 9000 paid, 8000 pending, 6001 cancelled
                PayResult payresult = new PayResult((String) message.obj);
                // If resultStatus is null, TextUtils.equals returns false for every code, so the
                // final failure toast is shown.
                String s = payresult.resultStatus;
                // A paid result calls onRetry here, as the payment-detail handler does.
                if (TextUtils.equals(s, "9000")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u6210\u529F", 1);
                    activity.onRetry();
                    return;
                }
                // 8000 only toasts and returns, so onRetry is not called while the result is still
                // being confirmed.
                if (TextUtils.equals(s, "8000")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 1);
                    return;
                }
                if (TextUtils.equals(s, "6001")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u53D6\u6D88\u652F\u4ED8", 1);
                    return;
                } else {
                    // Reached for any status other than the three codes, for example 4000.
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u5931\u8D25", 1);
                    return;
                }
            }
            // Other what values are ignored.
            default:
                break;
        }
    }
}
