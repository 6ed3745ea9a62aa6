/*
 * Posted to the UI thread when the base-info request fails, so showNoNetwork touches views there.
 */
package com.alvorio.com.alvorio.ui.fragment;

class ShowNoNetworkTask implements Runnable {
    final BaseInfoCallback callback;

    ShowNoNetworkTask(BaseInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showNoNetwork();
    }
}
