/*
 * Fetches the custom-dinner begin time for the time-selection screen; the worker thread only
 * parses the reply, and every UI change, success or failure, is posted through runOnUiThread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.CustomBeginTimeBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CustomBeginTimeCallback implements Callback {
	final CreateDinnerSelectTimeActivity activity;

	CustomBeginTimeCallback(CreateDinnerSelectTimeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		this.activity.runOnUiThread(new CustomBeginTimeFailedRunnable(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// The reply is parsed whatever its HTTP status, so error bodies also reach the result
		// Runnable.
		CustomBeginTimeBean bean = HttpUtils.parseResponse(response, CustomBeginTimeBean.class);
		this.activity.runOnUiThread(new CustomBeginTimeResultRunnable(this, bean));
	}
}
