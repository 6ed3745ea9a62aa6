/*
 * Turns the raw Alipay result string sent by AlipayPayRunnable into a toast. On success it also
 * reloads the activity's data through onRetry. Only messages with what 0 are handled; any other
 * value matches no case in the switch and does nothing.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvorio.com.alvorio.utils.PayResult;
import com.alvorio.com.alvorio.utils.ToastUtils;

class AlipayResultHandler extends Handler {
    final CustomDinnerReservationDetailActivity activity;
    AlipayResultHandler(CustomDinnerReservationDetailActivity activity) {
        // The no-argument Handler constructor ties this handler to the looper of the thread that
        // creates it, so handleMessage runs on that thread.
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // msg.obj has to be the String put there by AlipayPayRunnable; any non-String
                // object makes this cast throw.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(MyApplication.getContext(), "支付成功", Toast.LENGTH_LONG);
                    activity.onRetry();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast(MyApplication.getContext(), "支付结果确认中", Toast.LENGTH_LONG);
                    } else {
                        // “6001”代表取消支付，其他值为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showToast(MyApplication.getContext(), "取消支付", Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showToast(MyApplication.getContext(), "支付失败", Toast.LENGTH_LONG);
                        }
                    }
                }
                break;
            }
        }
    }
}
