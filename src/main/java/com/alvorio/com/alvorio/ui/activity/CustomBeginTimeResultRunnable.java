/*
 * Applies the begin-time reply on the UI thread, hiding loading first whether or not a bean was
 * parsed.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CustomBeginTimeBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CustomBeginTimeResultRunnable implements Runnable {
	final CustomBeginTimeCallback parent;
	final CustomBeginTimeBean bean;

	CustomBeginTimeResultRunnable(CustomBeginTimeCallback parent, CustomBeginTimeBean bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void run() {
		this.parent.activity.dismissLoading();
		if(this.bean != null) {
            if(200 == this.bean.getCode()) {
				// Both values are read from the data map and cast to String; they are stored
				// before loadSelectableDates runs, so that call sees them.
				this.parent.activity.beginTime = ((String) this.bean.getData().get("customMadeBeginTime"));
				this.parent.activity.selectedDate = ((String) this.bean.getData().get("customMadeBeginDate"));
				this.parent.activity.loadSelectableDates();
			} else {
                ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
			}
		}
	}
}
