/*
 * Item-click listener that SystemMessageFragment attaches to its message list, holding a reference
 * to that fragment.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
     final SystemMessageFragment fragment;

    MessageItemClickListener(SystemMessageFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
