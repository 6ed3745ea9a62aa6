/*
 * Runs on the UI thread after the own-favorites request fails.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CollectionFailureTask implements Runnable {

    final CollectionCallback callback;

    CollectionFailureTask(CollectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A load-more has already advanced page, so stepping it back makes the next load-more ask
        // for the same page; e.g. page 3 fails and page returns to 2.
        if (callback.f.loadMode == 1) callback.f.page--;
        callback.f.finishLoading();
        // If nothing is shown yet, the whole layout switches to the no-network state; otherwise
        // the rows stay and only a toast appears.
        if (callback.f.items == null || callback.f.items.size() == 0) {
            callback.f.loadingLayout.showError(callback.f.getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        } else {
            ToastUtils.showToast(MyApplication.getInstance(), "网络异常，请重试", Toast.LENGTH_SHORT);
        }
    }
}
