/*
 * Applies a parsed campaign response to the activity on the UI thread. With code 200 it fills the
 * title, description and item list and ends loading; otherwise it shows the no-network empty
 * state.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CampaignDetailBean;

class CampaignDataRunnable implements Runnable {
    final CampaignDetailBean bean;
    final ThemeCallback callback;

    CampaignDataRunnable(ThemeCallback themeCallback, CampaignDetailBean campaignDetailBean) {
        this.callback = themeCallback;
        this.bean = campaignDetailBean;
    }

    @Override
    public void run() {
        if (this.bean != null) {
            if (200 == this.bean.getCode()) {
                this.callback.activity.title.setText(this.bean.getData().getCampaign().getTitle());
                this.callback.activity.headerText.setText(this.bean.getData().getCampaign().getDescription());
                // A null or empty item list leaves the items already shown in place, though
                // loading still ends below.
                if (this.bean.getData().getItem() != null && this.bean.getData().getItem().size() > 0) {
                    this.callback.activity.items.clear();
                    this.callback.activity.items.addAll(this.bean.getData().getItem());
                    this.callback.activity.adapter.notifyDataSetChanged();
                }
                this.callback.activity.mLoadingLayout.setLoading(false);
                return;
            }
            // A non-200 code and a null bean end the same way, with the no-network message and
            // image.
            this.callback.activity.mLoadingLayout.showEmpty(this.callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
            return;
        }
        this.callback.activity.mLoadingLayout.showEmpty(this.callback.activity.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
    }
}
