/*
 * Bridges the customer view's selection event to the custom-order screen, passing the chosen base
 * info on as if it had just been loaded.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.widget.CustomerView;

class NewPrivateCustomSelectListener implements CustomerView.OnCustomerSelectListener {
    final NewPrivateCustomActivity activity;

    NewPrivateCustomSelectListener(NewPrivateCustomActivity newPrivateCustomActivity) {
        this.activity = newPrivateCustomActivity;
    }

    @Override
    public void onCustomerSelected(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean info) {
        activity.onBaseInfoLoaded(info);
    }
}
