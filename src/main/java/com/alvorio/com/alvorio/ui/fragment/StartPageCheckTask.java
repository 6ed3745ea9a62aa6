/*
 * Delayed check posted by scheduleDataCheck. If the response has already set baseInfo, it is
 * forwarded. Otherwise the check shows loading or the error view, reveals the back button, and
 * marks dataLoaded so the response can notify later.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

class StartPageCheckTask implements Runnable {
    final PrivateCustomStartFragment fragment;

    StartPageCheckTask(PrivateCustomStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.baseInfo != null && fragment.dataLoaded) {
            fragment.notifyBaseInfoReady();
        } else {
            // dataLoaded without baseInfo means showNoNetwork or a failed response already ran.
            if (fragment.dataLoaded) {
                fragment.loadingLayout.showError();
            } else
                fragment.loadingLayout.showLoading(true);
            fragment.backButton.setVisibility(View.VISIBLE);
            fragment.dataLoaded = true;
        }
    }
}
