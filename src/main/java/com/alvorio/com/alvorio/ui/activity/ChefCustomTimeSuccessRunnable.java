/*
 * Applies a parsed custom time response on the UI thread. The loading indicator is dismissed first
 * in every case. A null bean then does nothing more, and a non-200 code toasts the server's
 * message. Code 200 with non-null data fills the activity's time lists and then builds its
 * calendar.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.ChefCustomTimeBean;
import com.alvorio.com.alvorio.bean.ChefCustomTimeDataBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class ChefCustomTimeSuccessRunnable implements Runnable {
    final ChefCustomTimeCallback callback;
    final ChefCustomTimeBean bean;

    ChefCustomTimeSuccessRunnable(ChefCustomTimeCallback callback, ChefCustomTimeBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (bean != null) {
            if (200 == bean.getCode()) {
                ChefCustomTimeDataBean data = bean.getData();
                if (data != null) {
                    callback.activity.parseOpenTimes(data);
                    // Dinner times are parsed only when selectTimeType is 0; setupCalendar runs
                    // after all parsing so it sees the filled data.
                    if (callback.activity.selectTimeType == 0) {
                        callback.activity.parseDinnerTimes(data);
                    }
                    callback.activity.setupCalendar();
                }
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
