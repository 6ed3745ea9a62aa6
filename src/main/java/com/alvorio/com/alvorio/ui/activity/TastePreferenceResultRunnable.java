/*
 * Applies a taste-preference load on the UI thread. It hides loading first. An HTTP success with
 * code 200 stores the data on the activity and builds tags from the user's and the system's taste
 * lists. Other codes show the server message, and an HTTP failure shows a network toast only when
 * tasteFlag is positive.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.TastePreferenceBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class TastePreferenceResultRunnable implements Runnable {

    final TastePreferenceCallback callback;
    final Response response;
    final TastePreferenceBean bean;

    TastePreferenceResultRunnable(TastePreferenceCallback callback, Response response, TastePreferenceBean bean) {
        this.callback = callback;
        this.response = response;
        this.bean = bean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();

        // isSuccessful is true for HTTP status 200–299; this status check comes before the bean's
        // own code check.
        if (response.isSuccessful()) {
            if (bean != null) {

                if (200 == bean.getCode()) {
                    // The data is kept on the activity before setupTags runs; the user's list and
                    // the system's list are passed in that order.
                    callback.activity.preference = bean.getData();
                    callback.activity.setupTags(bean.getData().getTastePreferences(),
                            bean.getData().getSystemTastePreferences());
                } else {
                    ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(),
                            Toast.LENGTH_SHORT);
                }
            }
            // Returning here means a successful HTTP status never reaches the network toast, even
            // when the bean is null.
            return;
        }

        // Uses the same tasteFlag condition as TastePreferenceCallback.onFailure for reporting
        // network trouble.
        if (callback.activity.tasteFlag > 0) {
            ToastUtils.showToast(MyApplication.getContext(), "网络连接失败",
                    Toast.LENGTH_SHORT);
        }
    }
}
