/*
 * When retry is pressed on the loading layout, asks CreateChelfDataActivity to fetch the shop
 * information again through loadShopInfo.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class LoadingRetryListener implements LoadingLayout.OnRetryListener {
  private final CreateChelfDataActivity activity;

  LoadingRetryListener(CreateChelfDataActivity activity) {
    this.activity = activity;
  }

  @Override public void onRetry() {
    activity.loadShopInfo();
  }
}
