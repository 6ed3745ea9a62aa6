/*
 * Carries the create-dinner submission result back from OkHttp, posting a failure Runnable on
 * transport errors and a result Runnable otherwise, both on the UI thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class CreateDinnerMsgCallback implements Callback {
	final CreateDinnerMsgActivity activity;

	CreateDinnerMsgCallback(CreateDinnerMsgActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		this.activity.runOnUiThread(new CreateDinnerMsgFailedRunnable(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// There is no status check, so a reply with an error status is still parsed and posted as
		// a result.
		BaseBean bean = HttpUtils.parseResponse(response, BaseBean.class);
		this.activity.runOnUiThread(new CreateDinnerMsgResultRunnable(this, bean));
	}
}
