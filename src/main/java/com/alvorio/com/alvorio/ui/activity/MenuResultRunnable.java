/*
 * Applies the menu result on the UI thread, dismissing the loading indicator before looking at the
 * reply.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.app.Activity;
import android.content.Intent;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class MenuResultRunnable implements Runnable {
    final CreateDinnerMenuCallback callback;
    final BaseBean result;

    MenuResultRunnable(CreateDinnerMenuCallback callback, BaseBean result) {
    this.callback = callback;
    this.result = result;
}

    @Override
    public void run() {
        callback.activity.dismissLoading();
        // When the bean is null nothing more happens: no toast, no result, no finish.
        if (result != null) {
            // On code 200 the activity's chefDinner is returned under "chefDinner" with RESULT_OK
            // and the screen closes. Other codes show the server's message.
            if (200 == result.getCode()) {
                Intent intent = new Intent();
                intent.putExtra("chefDinner", callback.activity.chefDinner);
                callback.activity.setResult(Activity.RESULT_OK, intent);
                callback.activity.finish();
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
