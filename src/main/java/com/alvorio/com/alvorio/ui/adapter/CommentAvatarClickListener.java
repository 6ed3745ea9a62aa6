/*
 * Opens PersonMsgCenterActivity for the commenter whose avatar was tapped, passing the comment's
 * user id under the userId extra.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.GoodsDetailMobile_comment;
import com.alvorio.com.alvorio.ui.activity.PersonMsgCenterActivity;

final class CommentAvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final GoodsDetailMobile_comment comment;

    CommentAvatarClickListener(CommentAdapter adapter, GoodsDetailMobile_comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The comment used is the one captured when the row was bound; it is not looked up again
        // at click time.
        adapter.activity.startActivity(new Intent(adapter.activity
                , PersonMsgCenterActivity.class).putExtra("userId", comment.getUser_id()));
    }
}
