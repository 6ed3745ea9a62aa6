/*
 * Posted when the begin-time request fails before any response arrives; it clears the loading
 * indicator and shows a short network-failure toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class CustomBeginTimeFailedRunnable implements Runnable {
	final CustomBeginTimeCallback parent;

	CustomBeginTimeFailedRunnable(CustomBeginTimeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.activity.dismissLoading();
		ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败",
                Toast.LENGTH_SHORT);
	}
}
