/*
 * Applies the order reply to GoodsWriteOrderActivity on the UI thread. With code 200, it stores
 * the returned data in orderInfo. If that data is non-null, it saves the address text and calls
 * submitPayment. A non-200 code or a null bean dismisses loading and shows a toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.GoodsOrderPayMobileBean;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

class WriteOrderPayResultTask implements Runnable {
    final WriteOrderPayCallback callback;
    final GoodsOrderPayMobileBean bean;

    WriteOrderPayResultTask(WriteOrderPayCallback writeorderpaycallback, GoodsOrderPayMobileBean goodsorderpaymobilebean) {
        callback = writeorderpaycallback;
        bean = goodsorderpaymobilebean;
    }

    @Override
    public void run() {
        if (bean != null) {
            if (200 == bean.getCode()) {
                // orderInfo is overwritten with the reply's data even when that is null;
                // submitPayment runs only for non-null data.
                callback.activity.orderInfo = bean.getData();
                if (callback.activity.orderInfo != null) {
                    // The address text is saved to UserPrefs before submitPayment, so it is stored
                    // before the payment step starts.
                    UserPrefs.getInstance(MyApplication.getContext()).setGoodsAddress(callback.activity.addressEdit.getText().toString());
                    callback.activity.submitPayment();
                }
            } else {
                callback.activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            // A null bean gets the same fixed toast string as a transport failure.
            callback.activity.dismissLoading();
            ToastUtils.showToast(MyApplication.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", Toast.LENGTH_SHORT);
        }
    }
}
