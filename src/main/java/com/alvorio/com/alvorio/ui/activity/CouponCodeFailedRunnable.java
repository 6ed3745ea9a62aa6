package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Closes loading and shows a short network-failure toast; isApplying is not consulted.
 */
class CouponCodeFailedRunnable implements Runnable {
	final CouponCodeCallback parent;

	CouponCodeFailedRunnable(CouponCodeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.dismissLoading();
		ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
	}
}
