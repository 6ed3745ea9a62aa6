/*
 * Second step of the load chain: a parsed response replaces weekChefs and then calls loadChefs
 * with the current page and loadType. A null bean only ends the refresh, so no chef page is
 * requested.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.bean.WeekChefBean;

class WeekChefResponseRunnable implements Runnable {
    final WeekChefCallback callback;
    final WeekChefBean bean;

    WeekChefResponseRunnable(WeekChefCallback callback, WeekChefBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean != null) {
            callback.fragment.weekChefs = bean.getData();
            callback.fragment.loadChefs();
        } else {
            callback.fragment.stopRefresh();
        }
    }
}
