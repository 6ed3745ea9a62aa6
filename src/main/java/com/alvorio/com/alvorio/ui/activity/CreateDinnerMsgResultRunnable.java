/*
 * Finishes the create-dinner flow on the UI thread: loading is hidden first, then a 200 code
 * returns dinnerDetail to the caller and any other code shows the server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CreateDinnerMsgResultRunnable implements Runnable {
	final CreateDinnerMsgCallback parent;
	final BaseBean bean;

	CreateDinnerMsgResultRunnable(CreateDinnerMsgCallback parent, BaseBean bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void run() {
		this.parent.activity.dismissLoading();
		if(bean != null) {
            if(200 == bean.getCode()) {
				Intent intent = new Intent();
				// The caller gets the dinner under the "chefDinner" extra together with RESULT_OK.
				intent.putExtra("chefDinner", this.parent.activity.dinnerDetail);
				this.parent.activity.setResult(Activity.RESULT_OK, intent);
				this.parent.activity.finish();
			} else {
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
			}
		}
	}
}
