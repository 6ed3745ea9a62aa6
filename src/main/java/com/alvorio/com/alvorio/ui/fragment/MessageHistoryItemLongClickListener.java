/*
 * Long-press handler for the message history list that does nothing and returns false, so the long
 * press is reported as not handled.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MessageHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {


    final MessageHistoryFragment fragment;

    MessageHistoryItemLongClickListener(MessageHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
        return false;
    }
}
