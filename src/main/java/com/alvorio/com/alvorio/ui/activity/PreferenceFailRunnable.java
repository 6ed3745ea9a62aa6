/*
 * Posted to the UI thread after a failed save; it hides the loading indicator and reports nothing
 * else.
 */
package com.alvorio.com.alvorio.ui.activity;

class PreferenceFailRunnable implements Runnable {
    final PreferenceSaveCallback outer;

    PreferenceFailRunnable(PreferenceSaveCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissLoading();
    }
}
