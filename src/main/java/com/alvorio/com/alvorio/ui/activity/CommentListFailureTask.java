/*
 * On the UI thread after the comment request fails, it hides the loading indicator and shows a
 * network-failure toast. Comments already listed are left unchanged.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CommentListFailureTask implements Runnable{
        /*从外部类中取出外部对象*/
        final CommentListCallback callback;

        CommentListFailureTask(CommentListCallback callback) {
          this.callback = callback;
        }

        @Override
        public void run() {
            callback.activity.dismissLoading();
            ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
        }

    }
