/*
 * After a network failure, hides the loading indicator and puts the no-network message and image
 * into the activity's loading layout.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;

class ChelfDetailFailureRunnable implements Runnable {
  private final ChelfDetailCallback parent;

  ChelfDetailFailureRunnable(ChelfDetailCallback parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.dismissLoading();
    parent.activity.loadingLayout.showError(
        parent.activity.getResources().getString(R.string.common_no_network_msg),
        R.drawable.no_network_img);
  }
}
