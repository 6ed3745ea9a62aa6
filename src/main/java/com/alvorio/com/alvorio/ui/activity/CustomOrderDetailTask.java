/*
 * Applies a fetched custom-order detail on the UI thread. The data reaches the order screen only
 * when the HTTP status is successful, the bean was parsed, its code is 200 and its data is
 * non-null.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.MyCustomOrderDetailBean;
import com.alvorio.com.alvorio.bean.PrivateCustomOrderDataBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CustomOrderDetailTask implements Runnable {
    final CustomOrderCallback host;
    final Response response;
    final MyCustomOrderDetailBean detailBean;

    CustomOrderDetailTask(CustomOrderCallback callback, Response response, MyCustomOrderDetailBean baseBean) {
        this.host = callback;
        this.response = response;
        this.detailBean = baseBean;
    }

    @Override
    public void run() {
        // An unsuccessful HTTP status shows the network-failure toast. A successful status with a
        // null bean, or with null data, does nothing, and a non-200 code shows the server message.
        if (response.isSuccessful()) {
            if (detailBean != null) {
                if (200 == detailBean.getCode()) {

                    PrivateCustomOrderDataBean item = detailBean.getData();

                    if (item != null) {
                        host.activity.updateOrderData(item);
                    }
                } else {
                    ToastUtils.showToast(MyApplication.getContext(), detailBean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        } else {
            ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
}
