/*
 * Opens the H5 web screen for a gourmet record. It passes the record's title as "title" and its
 * link as "htUrl".
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.GourmetRecordDataBean;
import com.alvorio.com.alvorio.ui.activity.H5Activity;

class GourmetRecordClickListener implements View.OnClickListener {
    final MessageImpliciteAdapter.ViewHolder holder;
    final MessageImpliciteAdapter             adapter;

    GourmetRecordClickListener(MessageImpliciteAdapter.ViewHolder holder, MessageImpliciteAdapter adapter) {
        this.holder = holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        // The holder's current adapter position is offset by one before indexing messages. For
        // example, adapter position 3 reads messages index 2. It is read at click time, so it
        // follows the row's latest position.
        adapter.context.startActivity(
                new Intent(adapter.context, H5Activity.class)
                        .putExtra("title", ((GourmetRecordDataBean)adapter.messages.get(holder.getAdapterPosition()-1)).getTitle())
                        .putExtra("htUrl", ((GourmetRecordDataBean)adapter.messages.get(holder.getAdapterPosition()-1)).getLink())
        );
    }
}
