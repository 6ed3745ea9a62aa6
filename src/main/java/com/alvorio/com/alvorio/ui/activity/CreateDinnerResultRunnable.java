/*
 * Applies the dinner-creation result on the UI thread, hiding the loading indicator first.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CreateDinnerResultRunnable implements Runnable {
    final CreateDinnerCallback callback;
    final BaseBean result;

    CreateDinnerResultRunnable(CreateDinnerCallback createChefDinnerCallback, BaseBean baseBean) {
        this.callback = createChefDinnerCallback;
        this.result = baseBean;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (result != null) {
            // On code 200 the activity's dinner gets status 2 and the shared
            // AppConstants.pendingCount is set to 1, assigned rather than incremented. The screen
            // then closes without setting a result. Other codes show the server's message.
            if (200 == result.getCode()) {
                callback.activity.dinner.setStatus(2);
                AppConstants.pendingCount = 1;
                callback.activity.finish();
            } else {
                ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
