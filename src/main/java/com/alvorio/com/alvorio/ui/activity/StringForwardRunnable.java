/*
 * When run, passes the stored text to uploadAvatar on the activity reached through parent, so a
 * string produced elsewhere reaches the upload on whichever thread runs this runnable.
 */
package com.alvorio.com.alvorio.ui.activity;

class StringForwardRunnable implements Runnable {
    final ProgressHostActivity parent;
    final String text;

    StringForwardRunnable(ProgressHostActivity _parent, String _text){
        parent = _parent;
        text = _text;
    }

    @Override
    public void run() {
        parent.activity.uploadAvatar(text);
    }
}
