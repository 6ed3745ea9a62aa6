/*
 * Applies the dinner detail result on the UI thread and always dismisses loading first. A 200
 * reply stores its data and, when that data is present, fills the screen; any other code shows the
 * server's message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.FoodDinnerDetailBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerDetailResponseRunnable implements Runnable {
    final FoodDinnerDetailBean bean;
    final DinnerDetailCallback2 callback;

    DinnerDetailResponseRunnable(DinnerDetailCallback2 dinnerDetailCallback2, FoodDinnerDetailBean foodDinnerDetailBean) {
        this.callback = dinnerDetailCallback2;
        this.bean = foodDinnerDetailBean;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        if (bean != null) {
            if (200 == bean.getCode()) {
                // detailData is set before the three calls below, which read it; a 200 reply with
                // no data leaves the screen unfilled.
                this.callback.activity.detailData = bean.getData();
                if (this.callback.activity.detailData != null) {
                    this.callback.activity.showShareButton();
                    this.callback.activity.bindData();
                    this.callback.activity.updateFavoriteIcon();
                }
            } else {
                ToastUtils.showToast(MyApplication.getContext(), this.bean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
