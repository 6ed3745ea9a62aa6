/*
 * Posted in the phone-binding flow to hide the loading indicator through the callback's activity
 * and show a short network-failure toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class NetErrorToastRunnable implements Runnable {
	final BindPhoneCallback host;

	NetErrorToastRunnable(BindPhoneCallback parent) {
		this.host = parent;
	}

	@Override
	public void run() {
		this.host.activity.dismissLoading();
		ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
	}
}
