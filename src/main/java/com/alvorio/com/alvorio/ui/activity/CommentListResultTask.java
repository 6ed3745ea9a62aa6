/*
 * Applies the comment-list response on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CommentBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CommentListResultTask implements Runnable{
        /*从外部类中取出外部对象*/
        final CommentListCallback callback;
        final CommentBean bean;

        CommentListResultTask(CommentListCallback callback, CommentBean bean) {
          this.callback = callback;
          this.bean = bean;
        }

        @Override
        public void run() {
            if (bean != null) {
                if (200 == bean.getCode() && bean.data != null) {
                    // New comments are appended rather than swapped in, so each response adds to
                    // what is already listed. The adapter is then told to redraw.
                    callback.activity.comments.addAll(bean.data);
                    callback.activity.adapter.notifyDataSetChanged();
                }
                else {
                    ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
            // This sits after the branches so the indicator is dismissed on success, on an error
            // code and on a null bean alike.
            callback.activity.dismissLoading();
        }
    }
