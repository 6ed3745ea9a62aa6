/*
 * Applies a parsed order-detail response on the UI thread. A non-successful HTTP status, or a bean
 * whose code is not 200, shows the no-network state. A 200 stores the data on the activity and
 * binds it. A null bean with a successful status does nothing beyond closing the loader.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CustomOrderDetailBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CustomOrderDetailResponseRunnable implements Runnable {
    final CustomOrderDetailCallback callback;
    final Response response;
    final CustomOrderDetailBean detailBean;

    CustomOrderDetailResponseRunnable(CustomOrderDetailCallback callback, Response response, CustomOrderDetailBean detailBean) {
        this.callback = callback;
        this.response = response;
        this.detailBean = detailBean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (response.isSuccessful()) {
            if (detailBean != null) {
                if (200 == detailBean.getCode()) {
                    callback.activity.detailData = detailBean.getData();
                    // A null data payload leaves the screen unchanged once the loader is closed.
                    if (callback.activity.detailData != null) {
                        callback.activity.bindOrderData();
                        if (callback.activity.orderType == 0) {
                            callback.activity.createLuckPackage(detailBean.getData().getId());
                        }
                    }
                } else {
                    // A server error code shows the no-network state and also toasts the server's
                    // own message.
                    callback.activity.showNoNetwork();
                    ToastUtils.showToast(MyApplication.getContext(), detailBean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        } else {
            callback.activity.showNoNetwork();
        }
    }
}
