/*
 * Opens a chat with the user of the tapped conversation, passing the user name and the
 * conversation's extension field as the nickname. If that user is the current user, it shows a
 * toast instead.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.alvorio.com.alvorio.ui.activity.ChatActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class MessageHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final MessageHistoryFragment fragment;

    MessageHistoryItemClickListener(MessageHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the adapter directly, with no header adjustment, so rows and
        // adapter items must line up one to one.
        EMConversation conversation = (EMConversation) fragment.adapter.getItem(position);
        String username = conversation.getUserName();
        if (username.equals(MyApplication.getInstance().getUserName()))
            ToastUtils.showToast(MyApplication.getInstance(), "不能和自己聊天", Toast.LENGTH_SHORT);
        else {
            // 进入聊天页面
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            intent.putExtra("userId", username);
            intent.putExtra("nickName", conversation.getExtField());
            fragment.startActivity(intent);
        }
    }
}
