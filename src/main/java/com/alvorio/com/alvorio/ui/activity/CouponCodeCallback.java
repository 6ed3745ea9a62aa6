/*
 * Handles the coupon-code reply for the custom dinner reservation screen, parsing it and posting
 * the outcome to the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CountCodeBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CouponCodeCallback implements Callback {
	final CustomDinnerReservationActivity activity;
	/**
	 * Greater than zero when the user is applying a code; the result Runnable shows toasts only
	 * then.
	 */
	final int isApplying;

	CouponCodeCallback(CustomDinnerReservationActivity parent, int isApplying) {
		this.activity = parent;
		this.isApplying = isApplying;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		this.activity.runOnUiThread(new CouponCodeFailedRunnable(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		CountCodeBean bean = HttpUtils.parseResponse(response, CountCodeBean.class);
		// Loading is dismissed here on the worker thread, before the result is posted.
		this.activity.dismissLoading();
		this.activity.runOnUiThread(new CouponCodeResultRunnable(this, bean));
	}
}
