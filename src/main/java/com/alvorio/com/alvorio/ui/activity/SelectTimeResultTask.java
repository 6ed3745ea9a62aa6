/*
 * Finishes the select-time flow on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class SelectTimeResultTask implements Runnable{
        /*从外部类中取出外部对象*/
        final SelectTimeCallback callback;
        final BaseBean bean;

        SelectTimeResultTask(SelectTimeCallback callback, BaseBean bean) {
          this.callback = callback;
          this.bean = bean;
        }

        @Override
        public void run() {
            // The indicator is dismissed first, so every path, including a null bean, clears it.
            callback.activity.dismissLoading();
            if (bean != null) {
                // Only a 200 code returns RESULT_OK to the caller, with the activity's
                // dinnerDetail under the extra "chefDinner", before finishing. Other codes show
                // the server's message and keep the activity open.
                if (200 == bean.getCode()) {
                    Intent intent  = new Intent();
                    intent.putExtra("chefDinner", callback.activity.dinnerDetail);
                    callback.activity.setResult(Activity.RESULT_OK, intent);
                    callback.activity.finish();
                }
                else {
                    ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
