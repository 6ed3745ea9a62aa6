/*
 * Applies the add-time response on the UI thread. The loading indicator is dismissed in every
 * case. A code of 200 shows a success toast and finishes the activity; any other code shows the
 * server's message and keeps the activity open.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class AddTimeResultTask implements Runnable{
        /*从外部类中取出外部对象*/
        final AddTimeCallback callback;
        final BaseBean bean;

        AddTimeResultTask(AddTimeCallback callback, BaseBean bean) {
          this.callback = callback;
          this.bean = bean;
        }

        @Override
        public void run() {
            callback.activity.dismissLoading();
            // A null bean stops here with no message; only the indicator has been dismissed.
            if (bean != null) {
                if (200 == bean.getCode()) {
                    ToastUtils.showToast(MyApplication.getInstance(), "添加时间成功", Toast.LENGTH_SHORT);
                    callback.activity.finish();
                }
                else {
                    ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
