/*
 * Receives the custom-dinner order creation reply, parses it as DinnerCreateOrderBean_v and posts
 * it to the UI thread; transport failures go to the failure Runnable instead.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CustomDinnerOrderCallback implements Callback {
	final CustomDinnerReservationActivity activity;

	CustomDinnerOrderCallback(CustomDinnerReservationActivity parent) {
		activity = parent;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		activity.runOnUiThread(new CustomDinnerOrderFailedRunnable(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		DinnerCreateOrderBean_v bean = HttpUtils.parseResponse(response, DinnerCreateOrderBean_v.class);
		// Loading is dismissed here, so the result Runnable does not dismiss it again.
		activity.dismissLoading();
		activity.runOnUiThread(new CustomDinnerOrderResultRunnable(this, bean));
	}
}
