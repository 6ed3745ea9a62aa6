/*
 * Opens PersonMsgCenterActivity for the commenter whose avatar was tapped. It passes the comment's
 * userId under the "userId" extra and uses the owning CommentAdapter3's activity both to build the
 * intent and to start it.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.ui.activity.PersonMsgCenterActivity;

class CommentAvatarClickListener2 implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final CommentData data;

    CommentAvatarClickListener2(CommentAdapter3 adapter, CommentData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity, PersonMsgCenterActivity.class).putExtra("userId", data.userId));
    }
}
