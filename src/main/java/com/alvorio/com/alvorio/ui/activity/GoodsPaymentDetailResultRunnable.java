/*
 * Applies the order-detail result on the UI thread, after dismissing the loading indicator for
 * every outcome.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.GoodsOrderDetailMobileBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class GoodsPaymentDetailResultRunnable implements Runnable {
    final GoodsPaymentDetailCallback callback;
    final Response response;
    final GoodsOrderDetailMobileBean bean;

    GoodsPaymentDetailResultRunnable(GoodsPaymentDetailCallback callback, Response response, GoodsOrderDetailMobileBean bean) {
        this.callback = callback;
        this.response = response;
        this.bean = bean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();

        // The HTTP status decides first. Only a successful response looks at the parsed bean, and
        // a null bean shows nothing.
        if (response.isSuccessful()) {
            if (bean != null) {
                if (200 == bean.getCode()) {
                    // orderDetail is assigned before the null check, so showOrderDetail runs only
                    // when the response actually carried data.
                    callback.activity.orderDetail = bean.getData();

                    if (callback.activity.orderDetail != null) {
                        callback.activity.showOrderDetail();
                    }
                } else {
                    //显示错误信息
                    ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        } else {
            // A failed HTTP status gets the fixed network-failure toast, whatever was parsed.
            ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
}
