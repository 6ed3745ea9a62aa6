/*
 * Stores a parsed goods detail on the activity on the UI thread and renders it.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.GoodsDetailMobileBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class GoodsDetailResultRunnable implements Runnable {
    final GoodsDetailCallback callback;
    final GoodsDetailMobileBean bean;

    GoodsDetailResultRunnable(GoodsDetailCallback callback, GoodsDetailMobileBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The indicator is dismissed first, so it goes away on every outcome, including a null
        // bean.
        callback.activity.dismissLoading();

        if (bean != null) {
            if (200 == bean.getCode()) {
                // goodsDetail is written before the null check, so a code-200 response without
                // data sets it to null and skips updateShareButton and bindGoodsDetail.
                callback.activity.goodsDetail = bean.getData();

                if (callback.activity.goodsDetail != null) {
                    callback.activity.updateShareButton();
                    callback.activity.bindGoodsDetail();
                }
            } else {
                // Any code other than 200 leaves the screen as it was and only toasts the server's
                // message.
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
