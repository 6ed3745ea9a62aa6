/*
 * Shows the red packet dialog with the response data when the LuckPackageCallback result is
 * non-null with code 200. Every other outcome is silent.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.RedBean;

class RedPacketResponseRunnable implements Runnable {
    final LuckPackageCallback callback;
    final RedBean redBean;

    RedPacketResponseRunnable(LuckPackageCallback callback, RedBean redBean) {
        this.callback = callback;
        this.redBean = redBean;
    }

    @Override
    public void run() {
        if (redBean != null) {
            if (200 == redBean.getCode()) {
                callback.activity.showRedDialog(redBean.getData());
            }
        }
    }
}
