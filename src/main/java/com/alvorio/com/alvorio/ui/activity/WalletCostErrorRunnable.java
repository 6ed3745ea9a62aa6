/*
 * Posted when the wallet-balance request returns a non-success status; it hides loading and shows
 * the same short network-failure toast as a transport failure.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.utils.ToastUtils;

class WalletCostErrorRunnable implements Runnable {
	final WalletCostCallback parent;

	WalletCostErrorRunnable(WalletCostCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.activity.dismissLoading();
		ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
	}
}
