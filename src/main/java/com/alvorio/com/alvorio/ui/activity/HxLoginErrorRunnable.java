/*
 * Runs on the UI thread after local chat data fails to load: it hides the loading indicator, logs
 * the user out through the application and shows a short toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

class HxLoginErrorRunnable implements Runnable {
    final HxLoginCallback outer;

    HxLoginErrorRunnable(HxLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissLoading();
        MyApplication.getInstance().logout(true, null);
        Toast.makeText(outer.activity.getApplicationContext(), "", Toast.LENGTH_SHORT)
                .show();
    }
}
