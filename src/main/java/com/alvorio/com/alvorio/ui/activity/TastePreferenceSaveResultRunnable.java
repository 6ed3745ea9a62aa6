/*
 * Handles the save response on the UI thread. It always hides loading first. HTTP success with
 * code 200 shows a toast saying "成功" and returns to registration; other codes show the server
 * message. A non-2xx status shows a network toast with no tasteFlag condition.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.TastePreferenceBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class TastePreferenceSaveResultRunnable implements Runnable {

    final TastePreferenceSaveCallback callback;
    final Response response;
    final TastePreferenceBean bean;

    TastePreferenceSaveResultRunnable(TastePreferenceSaveCallback callback, Response response, TastePreferenceBean bean) {
        this.callback = callback;
        this.response = response;
        this.bean = bean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (response.isSuccessful()) {
            // A null bean after an HTTP success shows nothing and leaves the screen open.
            if (bean != null) {

                if (200 == bean.getCode()) {
                    ToastUtils.showToast(MyApplication.getContext(), "成功", Toast.LENGTH_SHORT);
                    // Leaving the screen only follows a code of 200, so an error code keeps the
                    // user on the screen to retry.
                    callback.activity.returnToRegister();

                } else {
                    ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        } else {
            // This runs for any status outside 200–299; it does not depend on tasteFlag, unlike
            // the load path.
            ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
}
