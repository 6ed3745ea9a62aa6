/*
 * Applies a loaded order detail to the payment detail screen on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.OrderDetailBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderDetailResponseRunnable implements Runnable {
    final OrderDetailCallback parent;
    final Response response;
    final OrderDetailBean bean;

    OrderDetailResponseRunnable(OrderDetailCallback _parent, Response _response, OrderDetailBean _bean){
        parent = _parent;
        response = _response;
        bean = _bean;
    }

    @Override
    public void run() {
        parent.activity.dismissLoading();
        // The HTTP status is checked first. A reply outside the 2xx range shows the network
        // failure toast, whatever the body parsed to.
        if (response.isSuccessful()) {
            if(bean != null){
                if(200 == bean.getCode()){
                    // orderDetail is assigned before the null check, so a code-200 reply with no
                    // data leaves it null and nothing is drawn.
                    parent.activity.orderDetail = bean.getData();
                    if(parent.activity.orderDetail != null){
                        // showOrderDetail runs before createLuckPackage, and neither runs without
                        // a non-null orderDetail.
                        parent.activity.showOrderDetail();
                        parent.activity.createLuckPackage();
                    }
                }else{
                    ToastUtils.showToast(
                            MyApplication.getInstance(),
                            bean.getMsg(), 0);
                }
            }
        }else{
            ToastUtils.showToast(
                    MyApplication.getInstance(),
                    "网络连接失败", 0);
        }
    }
}
