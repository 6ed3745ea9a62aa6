/*
 * Acts on the create-order reply for DinnerReservationActivity on the UI thread. With code 200, a
 * total of zero or less goes straight to OrderPaymentDetailActivity and finishes the reservation
 * screen. A positive total opens DinnerReservationDetailActivity, passing the order, the chosen
 * time, the party size and the prices as extras. Other codes toast the server message, and a null
 * bean does nothing.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;

import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.wxapi.WXPayEntryActivity;

class CreateOrderResultRunnable implements Runnable {
    final DinnerReservationCallback callback;
    final DinnerCreateOrderBean_v bean;


    CreateOrderResultRunnable(DinnerReservationCallback dinnerreservationcallback, DinnerCreateOrderBean_v dinnercreateorderbean_v) {
        callback = dinnerreservationcallback;
        bean = dinnercreateorderbean_v;
    }

    @Override
    public void run() {
        if (bean != null) {
            if (200 == bean.getCode()) {
                // Example: a total of 0.0 takes this branch, while a total of 0.01 opens
                // DinnerReservationDetailActivity below.
                if (bean.getData().totalPrice <= 0.0F) {
                    Intent intent = new Intent(callback.activity, OrderPaymentDetailActivity.class);
                    intent.putExtra("orderId", bean.getData().id);
                    intent.putExtra("currentFlag", 0);
                    callback.activity.startActivity(intent);
                    callback.activity.finish();
                } else {
                    Intent intent = new Intent(callback.activity.getBaseContext(), DinnerReservationDetailActivity.class);
                    intent.putExtra("remark", callback.activity.remarkEdit.getText().toString());
                    intent.putExtra("orderTime", callback.activity.selectedTime);
                    // dinnerDetail receives the chosen slot's date and time id before it is put
                    // into the intent, so the next screen also gets the selection inside that
                    // object.
                    callback.activity.dinnerDetail.setDate(callback.activity.selectedTime.getDt());
                    callback.activity.dinnerDetail.setDinnerTimeId(callback.activity.selectedTime.getDinnerTimeId());
                    intent.putExtra("dinnerDetailDataBean", callback.activity.dinnerDetail);
                    intent.putExtra("dinnerCreateOrderBean_v", bean.getData());
                    intent.putExtra("personNum", callback.activity.orderNum);
                    intent.putExtra("promoPrice", bean.getData().promoPrice);
                    // totalPrice is passed as a String, built by appending an empty string to the
                    // number.
                    intent.putExtra("totalPrice", (new StringBuilder()).append(bean.getData().totalPrice).append("").toString());
                    callback.activity.startActivity(intent);
                    // The reservation activity is not finished here. It stays open and is stored
                    // in the static field WXPayEntryActivity.payActivity.
                    WXPayEntryActivity.payActivity = callback.activity;
                }
            } else {
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
