/*
 * Fetches the wallet balance for paying the reservation; a success status is parsed as Cost and
 * shown on the UI thread, while an error status or transport failure ends in a network-failure
 * toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.io.IOException;

class WalletCostCallback implements Callback {
	final CustomDinnerReservationDetailActivity activity;

	WalletCostCallback(CustomDinnerReservationDetailActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		this.activity.runOnUiThread(new WalletCostFailedRunnable(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		if(response.isSuccessful()) {
			Cost cost = HttpUtils.parseResponse(response, Cost.class);
			this.activity.runOnUiThread(new WalletCostResultRunnable(this, cost));
		} else {
			// The unread body is closed before reporting, which releases the connection.
			response.body().close();
			this.activity.runOnUiThread(new WalletCostErrorRunnable(this));
		}
	}
}
