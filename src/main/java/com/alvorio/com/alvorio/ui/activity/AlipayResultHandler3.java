/*
 * Turns the SDK's payment result into feedback for GoodsPaymentDetailActivity. A message with what
 * 0 carries the raw result string, which is parsed into a PayResult and matched on its status
 * code. Only the 9000 case calls back into the activity, through onRetry; every other status shows
 * a toast and returns.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvorio.com.alvorio.utils.PayResult;
import com.alvorio.com.alvorio.utils.ToastUtils;

class AlipayResultHandler3 extends Handler {
    final GoodsPaymentDetailActivity activity;

    AlipayResultHandler3(GoodsPaymentDetailActivity goodspaymentdetailactivity) {
        activity = goodspaymentdetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                // Alipay result status: 9000 paid, 8000 pending, 6001 cancelled
                PayResult payresult = new PayResult((String) message.obj);
                String s = payresult.resultStatus;
                // TextUtils.equals is null-safe, so a null resultStatus matches none of the codes
                // and falls through to the final failure toast.
                if (TextUtils.equals(s, "9000")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u6210\u529F", 1);
                    activity.onRetry();
                    return;
                }
                // A pending result only shows a toast and does not call onRetry, so the
                // order is not treated as paid.
                if (TextUtils.equals(s, "8000")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 1);
                    return;
                }
                if (TextUtils.equals(s, "6001")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u53D6\u6D88\u652F\u4ED8", 1);
                    return;
                } else {
                    // Reached for any status other than the three codes above, for example 4000.
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u5931\u8D25", 1);
                    return;
                }
            }
            // Messages with any other what value are ignored.
            default:
                break;
        }
    }
}
