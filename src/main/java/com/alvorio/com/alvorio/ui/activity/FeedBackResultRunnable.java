/*
 * Applies the feedback reply on the UI thread. Code 200 clears the input and finishes the
 * activity. The server message is toasted for every non-null bean, success or not, and a null bean
 * only dismisses loading.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class FeedBackResultRunnable implements Runnable {
    final FeedBackCallback callback;
    final BaseBean bean;


    FeedBackResultRunnable(FeedBackCallback feedbackcallback, BaseBean basebean) {
        callback = feedbackcallback;
        bean = basebean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (bean != null) {
            if (200 == bean.getCode()) {
                callback.activity.feedbackEdt.setText("");
                callback.activity.finish();
            }
            ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
