package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.MessageAdapter;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * 聊天: a one-to-one text chat with the user of extra `userId` (title: extra `nickName`).
 */
public class ChatActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_RESEND = 5;

    View inputBar;
    View sendButton;
    private EditText inputText;
    String chatRoomId;
    ListView messageListView;
    boolean loadingMore;
    boolean hasMoreMessages = true;
    EMConversation conversation;
    MessageAdapter messageAdapter;
    SwipeRefreshLayout refreshLayout;
    private String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        String nickName = getIntent().getStringExtra("nickName");
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(nickName) ? toChatUsername : nickName);

        inputBar = findViewById(R.id.edittext_layout);
        inputText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        messageListView = (ListView) findViewById(R.id.list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);

        inputText.setOnFocusChangeListener(new ChatInputFocusListener(this));
        inputText.addTextChangedListener(new ChatInputWatcher(this));
        sendButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));

        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        messageAdapter = new MessageAdapter(this, toChatUsername, 0);
        messageListView.setAdapter(messageAdapter);
        messageAdapter.refreshAndScrollToBottom();
    }

    public ListView getMessageListView() {
        return messageListView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send) {
            String content = inputText.getText().toString();
            inputText.setText("");
            sendText(content);
        }
    }

    private void sendText(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        // the names each side's conversation list shows: NC1 on the receiver's, NC2 on the sender's
        message.setAttribute("NC1", UserPrefs.getInstance(MyApplication.getInstance()).getName());
        message.setAttribute("NC2", getIntent().getStringExtra("nickName"));
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new ChatSyncRunnable(ChatActivity.this));
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new ChatSyncRunnable(ChatActivity.this));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(new ChatRefreshRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the resend dialog: a message set back to CREATE is sent again when its row is bound
        if (requestCode == REQUEST_CODE_RESEND && resultCode == RESULT_OK) {
            EMMessage message = messageAdapter.getMessage(data.getIntExtra("position", -1));
            if (message != null) {
                message.status = EMMessage.Status.CREATE;
                messageAdapter.refreshMessages();
            }
        }
    }
}
