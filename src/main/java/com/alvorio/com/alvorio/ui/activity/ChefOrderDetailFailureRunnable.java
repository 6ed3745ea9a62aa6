/*
 * Runs on the UI thread after a network failure: closes the loading indicator and switches the
 * activity's loading layout to its no-network message and image.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class ChefOrderDetailFailureRunnable implements Runnable {
  private final ChefOrderDetailCallback parent;

  ChefOrderDetailFailureRunnable(ChefOrderDetailCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    parent.activity.loadingLayout.showError(
        parent.activity.getResources().getString(R.string.common_no_network_msg),
        R.drawable.no_network_img);
  }
}
