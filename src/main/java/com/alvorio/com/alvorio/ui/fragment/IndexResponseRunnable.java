/*
 * Applies the home page response on the UI thread. On code 200 with data, it hides loading and
 * then fills the banner, the title and the grid. On any other code it shows the no-network error
 * screen with retry.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.IndexBean;
import com.alvorio.com.alvorio.bean.IndexHotDinnerBean;

class IndexResponseRunnable implements Runnable {

    final IndexCallback callback;
    final IndexBean bean;

    IndexResponseRunnable(IndexCallback callback, IndexBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // A null bean, or null data, changes nothing, so the loading state stays as it was.
        if (bean != null) {
            if (200 == bean.getCode()) {
                IndexHotDinnerBean data = bean.getData();
                if (data != null) {
                    callback.fragment.loadingLayout.setLoading(false);
                    callback.fragment.showBanner(data.getIndexBanner());
                    callback.fragment.showSettings(data.getSetting());
                    if (data.getChoiceDinner() != null && data.getChoiceDinner().size() > 0) {
                        // Dinners are appended to the existing list, and the adapter is only
                        // notified when something was added.
                        callback.fragment.dinners.addAll(data.getChoiceDinner());
                        callback.fragment.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                callback.fragment.loadingLayout.showError(
                        callback.fragment.getResources().getString(R.string.common_no_network_msg),
                        R.drawable.no_network_img
                );
            }
        }
    }
}
