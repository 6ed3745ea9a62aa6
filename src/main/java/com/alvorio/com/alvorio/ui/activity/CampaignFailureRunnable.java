/*
 * On a failed campaign request, stops the refresh spinner, reveals the grid through the activity
 * and shows a short error toast taken from the string resources.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CampaignFailureRunnable implements Runnable {
    final CampaignDetailCallback callback;

    CampaignFailureRunnable(CampaignDetailCallback campaignDetailCallback) {
        this.callback = campaignDetailCallback;
    }

    @Override
    public void run() {
        this.callback.activity.refreshLayout.setRefreshing(false);
        this.callback.activity.revealGrid();
        ToastUtils.showToast(MyApplication.getContext(), this.callback.activity.getResources().getString(R.string.fmt_iap_err), Toast.LENGTH_SHORT);
    }
}
