/*
 * When the dialog it listens to is cancelled, aborts the activity's in-flight call if one was
 * started, then hides the share button.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;

class GoodsDetailCancelListener implements DialogInterface.OnCancelListener {
    final GoodsDetailActivity activity;

    GoodsDetailCancelListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.call != null)
            activity.call.cancel();

        activity.hideShareButton();
    }
}
