/*
 * Receives the cost reply for the reservation detail screen and hands each outcome to a Runnable
 * posted to the UI thread, because OkHttp calls back on a worker thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CostFetchCallback implements Callback {
	final CustomDinnerReservationDetailActivity activity;

	CostFetchCallback(CustomDinnerReservationDetailActivity parent) {
		activity = parent;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		activity.runOnUiThread(new CostFetchFailedRunnable(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// A non-success status closes the unread body, which releases the connection, then reports
		// a network error.
		if(response.isSuccessful()) {
			Cost cost = HttpUtils.parseResponse(response, Cost.class);
			activity.runOnUiThread(new CustomOrderResultRunnable(this, cost));
		} else {
			response.body().close();
			activity.runOnUiThread(new NetworkErrorRunnable(this));
		}
	}
}
