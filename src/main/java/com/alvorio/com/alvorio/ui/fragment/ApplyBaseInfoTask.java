/*
 * Runs on the UI thread after the base-info request returns, storing the payload in the fragment
 * when the code is 200 and otherwise showing the no-network state.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;

class ApplyBaseInfoTask implements Runnable {
    final BaseInfoCallback callback;
    final NewPrivateCustomBaseInfoBaseBean bean;

    ApplyBaseInfoTask(BaseInfoCallback callback, NewPrivateCustomBaseInfoBaseBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean != null) {
            if (200 == bean.getCode()) {
                callback.fragment.baseInfo = bean.getData();
                // Whichever of this task and StartPageCheckTask runs second sees dataLoaded
                // already true and hands baseInfo to the host.
                if (callback.fragment.dataLoaded) callback.fragment.notifyBaseInfoReady();
                callback.fragment.dataLoaded = true;
            } else {
                callback.fragment.showNoNetwork();
            }
        } else
            callback.fragment.showNoNetwork();
    }
}
