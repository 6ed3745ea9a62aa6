/*
 * Applies the facilities result on the UI thread, dismissing the loading indicator first on every
 * path.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.app.Activity;
import android.content.Intent;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class AddFacilitieResultRunnable implements Runnable {
    final AddFacilitieCallback callback;
    final BaseBean result;

    AddFacilitieResultRunnable(AddFacilitieCallback addFacilitieCallback, BaseBean baseBean) {
        callback = addFacilitieCallback;
        result = baseBean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        // When parsing yields null, nothing further happens: no message, no result, no finish.
        if (result != null) {
            // On code 200 the activity's dinner is returned under "chefDinner" with RESULT_OK and
            // the screen finishes. Other codes toast the server message and keep the screen.
            if (200 == result.getCode()) {
                Intent intent = new Intent();
                intent.putExtra("chefDinner", callback.activity.dinner);
                callback.activity.setResult(Activity.RESULT_OK, intent);
                callback.activity.finish();
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
