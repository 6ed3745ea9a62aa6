/*
 * Applies the campaign detail result on the UI thread. A 200 reply with items replaces
 * campaignDetails and starts the grid animation chain, while an empty list, another code or a null
 * bean only reveal the grid.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CampaignDetailBean;
import com.alvorio.com.alvorio.utils.AnimationHelper;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CampaignResponseRunnable implements Runnable {
    final CampaignDetailBean bean;
    final CampaignDetailCallback callback;

    CampaignResponseRunnable(CampaignDetailCallback campaignDetailCallback, CampaignDetailBean campaignDetailBean) {
        this.callback = campaignDetailCallback;
        this.bean = campaignDetailBean;
    }

    @Override
    public void run() {
        // The spinner is stopped first so that every path below, including the early returns, ends
        // it.
        this.callback.activity.refreshLayout.setRefreshing(false);
        if (this.bean != null) {
            if (200 == this.bean.getCode()) {
                this.callback.activity.setShareUrl(this.bean.getData().getShareUrl());
                if (this.bean.getData().getItem() == null || this.bean.getData().getItem().size() <= 0) {
                    this.callback.activity.revealGrid();
                    return;
                }
                this.callback.activity.campaignDetails.clear();
                this.callback.activity.campaignDetails.addAll(this.bean.getData().getItem());
                // Pull-to-refresh is turned off once items are shown; the grid's adapter is
                // refreshed later, when ShowListAnimListener's animation ends.
                this.callback.activity.refreshLayout.setEnabled(false);
                AnimationHelper.showViewAnimation(this.callback.activity.bottomGridView, true, new ShowListAnimListener(this));
                return;
            }
            this.callback.activity.revealGrid();
            // Non-200 replies also toast the server's message.
            ToastUtils.showToast(MyApplication.getContext(), this.bean.getMsg(), Toast.LENGTH_SHORT);
            return;
        }
        this.callback.activity.revealGrid();
    }
}
