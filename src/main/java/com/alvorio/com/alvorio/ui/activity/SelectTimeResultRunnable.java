/*
 * Completes the time-selection screen: loading is hidden first, then a 200 code hands dinnerDetail
 * back under "chefDinner" with RESULT_OK and finishes, and any other code shows the server
 * message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class SelectTimeResultRunnable implements Runnable {
	final SelectTimeCallback2 parent;
	final BaseBean bean;

	SelectTimeResultRunnable(SelectTimeCallback2 parent, BaseBean bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void run() {
		this.parent.activity.dismissLoading();
		// A null bean finishes nothing and shows no toast.
		if(bean != null) {
            if(200 == bean.getCode()) {
				Intent intent = new Intent();
				intent.putExtra("chefDinner", this.parent.activity.dinnerDetail);
				this.parent.activity.setResult(Activity.RESULT_OK, intent);
				this.parent.activity.finish();
			} else {
                ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
			}
		}
	}
}
