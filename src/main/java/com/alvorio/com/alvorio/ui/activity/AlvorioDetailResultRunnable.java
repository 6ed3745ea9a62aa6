/*
 * Applies a detail response on the UI thread. The loading dialog is dismissed in every case, a
 * code of 200 stores the data and refreshes the screen, and any other code shows the server's
 * message as a toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.FoodDinnerDetailBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class AlvorioDetailResultRunnable implements Runnable {
    final AlvorioDetailCallback callback;
    final FoodDinnerDetailBean bean;

    AlvorioDetailResultRunnable(AlvorioDetailCallback alvorioDetailCallback, FoodDinnerDetailBean foodDinnerDetailBean) {
        this.callback = alvorioDetailCallback;
        this.bean = foodDinnerDetailBean;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        if (this.bean == null) {
            return;
        }
        if (200 == this.bean.getCode()) {
            this.callback.activity.detailData = this.bean.getData();
            // A 200 reply with null data still overwrites detailData with null but shows nothing.
            if (this.callback.activity.detailData != null) {
                this.callback.activity.showShareButton();
                this.callback.activity.showDetail();
                this.callback.activity.updateFavoriteIcon();
                return;
            }
            return;
        }
        ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
    }
}
