package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * Only shows a short network-failure toast, and isApplying is not consulted.
 */
class CouponCodeFailedRunnable implements Runnable {
	final CouponCodeCallback parent;

	CouponCodeFailedRunnable(CouponCodeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
	}
}
