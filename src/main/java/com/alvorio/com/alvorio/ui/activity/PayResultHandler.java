/*
 * Turns the Alipay result that AlipayRunnable posts as message 0 into a toast. Success also calls
 * the activity's onRetry, while pending, cancelled and other outcomes only show their text.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvorio.com.alvorio.utils.PayResult;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PayResultHandler extends Handler {
    final ThemeDinnerPayActivity activity;

    PayResultHandler(ThemeDinnerPayActivity themeDinnerPayActivity) {
        this.activity = themeDinnerPayActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Any other message code is ignored.
        switch(msg.what){
            case 0:{

                // PayResult parses the raw result string; only its resultStatus code is used here.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;

                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为“9000”则代表支付成功
                    ToastUtils.showToast(MyApplication.getContext(), "支付成功", Toast.LENGTH_LONG);
                    activity.onRetry();


                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {

                        // Status 8000 means the result is still being confirmed, so no retry is
                        // made.
                        ToastUtils.showToast(MyApplication.getContext(), "支付结果确认中", Toast.LENGTH_LONG);

                    } else if (TextUtils.equals(resultStatus, "6001")) {

                        // Status 6001 is shown as a cancelled payment.
                        ToastUtils.showToast(MyApplication.getContext(), "取消支付", Toast.LENGTH_LONG);

                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showToast(MyApplication.getContext(), "支付失败", Toast.LENGTH_LONG);

                    }
                }
                break;
            }
        }
    }
}
