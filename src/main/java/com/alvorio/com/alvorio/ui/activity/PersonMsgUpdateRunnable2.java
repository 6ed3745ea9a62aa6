/*
 * UI-thread task that passes the text given at construction to the activity's avatar URL update.
 */
package com.alvorio.com.alvorio.ui.activity;

class PersonMsgUpdateRunnable2 implements Runnable {
    final OssUploadCallback outer;
    final String text;

    PersonMsgUpdateRunnable2(OssUploadCallback outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        outer.activity.updateAvatarUrl(text);
    }
}
