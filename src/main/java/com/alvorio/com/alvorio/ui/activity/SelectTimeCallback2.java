/*
 * Returns the time-selection submission result to its screen: transport failures post
 * SelectTimeFailedRunnable, and any response is parsed as BaseBean without a status check and
 * posted as SelectTimeResultRunnable.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class SelectTimeCallback2 implements Callback {
	final CreateDinnerSelectTimeActivity activity;

	SelectTimeCallback2(CreateDinnerSelectTimeActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		this.activity.runOnUiThread(new SelectTimeFailedRunnable(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
		this.activity.runOnUiThread(new SelectTimeResultRunnable(this, bean));
	}
}
