/*
 * Shows a network-failure toast on the UI thread when the evaluation request fails. Unlike the
 * comment-list failure task, it leaves the loading indicator untouched.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class EvaluationFailureTask implements Runnable{
        /*从外部类中取出外部对象*/
        final EvaluationCallback callback;

        EvaluationFailureTask(EvaluationCallback callback) {
          this.callback = callback;
        }

        @Override
        public void run() {
            ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
        }
    }
