/*
 * Applies the comment submission result on the UI thread, always hiding the loading indicator
 * first.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CommentResponseTask implements Runnable {
    final CommentCallback callback;
    final BaseBean bean;

    CommentResponseTask(CommentCallback commentCallback, BaseBean baseBean) {
        this.callback = commentCallback;
        this.bean = baseBean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (bean != null) {
            // Code 200 means success: the screen shows a toast, returns RESULT_OK to its caller
            // and closes. Any other code shows the server message, and a null bean shows the
            // network-failure toast.
            if (200 == bean.getCode()) {
                ToastUtils.showToast(MyApplication.getContext(), "评价成功!", Toast.LENGTH_SHORT);
                callback.activity.setResult(Activity.RESULT_OK);
                callback.activity.finish();
            } else {
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
}
