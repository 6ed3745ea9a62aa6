/*
 * Opens PersonMsgCenterActivity for the commenter whose avatar was tapped. It reads the userId
 * from the activity's comments list at the captured position, not from the adapter, so that list
 * must hold the same rows in the same order.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;

class CommentAvatarClickListener implements View.OnClickListener{
        /*从外部类中取出外部对象*/
        final CommentAdapter adapter;
        final int position;

        CommentAvatarClickListener(CommentAdapter adapter, int position) {
          this.adapter = adapter;
          this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.activity.startActivity(new Intent(adapter.activity.getBaseContext(), PersonMsgCenterActivity.class).putExtra("userId", adapter.activity.comments.get(position).userId));
        }
    }
