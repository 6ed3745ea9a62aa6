/*
 * Avatar click handler for a comment row: opens PersonMsgCenterActivity from the adapter's
 * activity, passing the commenter's id as the "userId" extra.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.ui.activity.PersonMsgCenterActivity;

class CommentUserClickListener implements View.OnClickListener {

    final CommentAdapter2 adapter;
    /**
     * Fixed when the listener is built, so the click always uses the comment bound at that time.
     */
    final CommentData data;

    CommentUserClickListener(CommentAdapter2 adapter, CommentData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity, PersonMsgCenterActivity.class)
                .putExtra("userId", data.userId));
    }
}
