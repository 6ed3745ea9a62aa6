/*
 * Opens a chat for the tapped conversation in ChefMessageHistoryActivity. When the conversation
 * belongs to the logged-in user, it only shows a toast instead.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.alvorio.com.alvorio.utils.ToastUtils;

class MessageHistoryItemClickListener implements AdapterView.OnItemClickListener{
        /*从外部类中取出外部对象*/
        final ChefMessageHistoryActivity activity;

        MessageHistoryItemClickListener(ChefMessageHistoryActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EMConversation conversation = activity.conversationAdapter.getItem(position);
            String username = conversation.getUserName();
            // getUserName must be non-null here, since equals is called on it. The match against
            // the app's own user name blocks chatting with oneself.
            if (username.equals(MyApplication.getInstance().getUserName()))
                ToastUtils.showToast(MyApplication.getInstance(), "不能和自己聊天", Toast.LENGTH_SHORT);
            else {
                // 进入聊天页面
                Intent intent = new Intent(activity.getBaseContext(), ChatActivity.class);
             // 获取到聊天用户username和nickname
                intent.putExtra("userId", username);
                // The conversation's ext field is passed as the chat partner's nickname.
                intent.putExtra("nickName", conversation.getExtField());
                activity.startActivity(intent);
            }
        }
    }
