/*
 * Applies a promo-code pricing reply on the UI thread. Code 200 stores the returned code in
 * promoCode and shows the total price and the code, while any other code clears both. Toasts
 * appear only when requestCode is above zero, and a null bean changes nothing beyond dismissing
 * the loading indicator.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CountCodeBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CountCodeResultRunnable implements Runnable {
    final CountCodeCallback callback;
    final CountCodeBean bean;


    CountCodeResultRunnable(CountCodeCallback countcodecallback, CountCodeBean countcodebean) {
        callback = countcodecallback;
        bean = countcodebean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (bean != null) {
            if (200 == bean.getCode()) {
                callback.activity.promoCode = bean.data.code;
                // Appending an empty string turns totalPrice into its text form.
                callback.activity.countPriceView.setText((new StringBuilder()).append(bean.data.totalPrice).append("").toString());
                callback.activity.promoCodeView.setText(bean.data.code);
                if (callback.requestCode > 0) {
                    ToastUtils.showToast(MyApplication.getContext(), "\u4F18\u60E0\u5238\u4F7F\u7528\u6210\u529F", Toast.LENGTH_SHORT);
                }
            } else {
                callback.activity.promoCodeView.setText("");
                callback.activity.promoCode = "";
                if (callback.requestCode > 0) {
                    ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
