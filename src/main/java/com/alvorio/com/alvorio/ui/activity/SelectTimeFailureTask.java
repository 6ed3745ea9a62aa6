/*
 * After a failed select-time request, it dismisses the loading indicator and shows a
 * network-failure toast on the UI thread, leaving the activity open.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class SelectTimeFailureTask implements Runnable{
        /*从外部类中取出外部对象*/
        final SelectTimeCallback callback;

        SelectTimeFailureTask(SelectTimeCallback callback) {
          this.callback = callback;
        }

        @Override
        public void run() {
          callback.activity.dismissLoading();
          ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
