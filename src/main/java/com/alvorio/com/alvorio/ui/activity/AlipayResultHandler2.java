/*
 * Turns a raw Alipay result string, delivered as a message with what 0, into a toast on the thread
 * this handler is bound to. Only message 0 is handled, and any other code is ignored. The status
 * is read through PayResult. Only the success status calls back into the activity, through
 * onRetry.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvorio.com.alvorio.utils.PayResult;
import com.alvorio.com.alvorio.utils.ToastUtils;

class AlipayResultHandler2 extends Handler {
    final DinnerReservationDetailActivity activity;


    AlipayResultHandler2(DinnerReservationDetailActivity dinnerreservationdetailactivity) {
        activity = dinnerreservationdetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                // Alipay result status: 9000 paid, 8000 pending, 6001 cancelled
                String s = new PayResult((String) message.obj).resultStatus;
                // TextUtils.equals accepts a null resultStatus without throwing, so a result with
                // no recognised status falls through to the final else branch.
                if (TextUtils.equals(s, "9000")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u6210\u529F", 1);
                    // Success is the only branch that reloads through the activity's onRetry. The
                    // pending and cancel statuses only show a toast.
                    activity.onRetry();
                } else if (TextUtils.equals(s, "8000")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 1);
                } else if (TextUtils.equals(s, "6001")) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u53D6\u6D88\u652F\u4ED8", 1);
                } else {
                    ToastUtils.showToast(MyApplication.getContext(), "\u652F\u4ED8\u5931\u8D25", 1);
                }
                break;
        }
    }
}
