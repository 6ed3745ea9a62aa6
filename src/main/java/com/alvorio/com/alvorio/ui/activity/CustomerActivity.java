/*
 * Hosts the customer-service chat screen by adding a CustomerConversationFragment, given the
 * intent extras plus chatType 1, to the container view. A static instance field lets other code
 * reach the live activity, and back presses and openChat calls are passed through to the fragment.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.fragment.customers.CustomerChatFragment;
import com.alvorio.com.alvorio.ui.fragment.customers.CustomerConversationFragment;
import com.alvorio.com.alvorio.utils.hxController.ChatHelper;

/**
 * 聊天页面
 */
public class CustomerActivity extends BaseSwipeBackActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance of this
     * activity is alive.
     */
    public static CustomerActivity instance;

    private CustomerChatFragment chatFragment;

    String chatUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        instance = this;
        chatUserName = ChatHelper.getInstance().getCurrentChatUser();

        chatFragment = new CustomerConversationFragment();
        Intent intent = getIntent();
        // chatType is added to the intent before its extras are copied, so the fragment always
        // receives chatType 1.
        intent.putExtra("chatType", 1);
        //传入参数
        chatFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // When the current chat user is "kf01" the same screen is reused; for any other user the
        // activity finishes and restarts with the new intent.
        if (chatUserName.equals("kf01")) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether pressing back leaves the
        // screen.
        chatFragment.onBackPressed();
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public void openChat(String userId) {
        chatFragment.openChat(userId);
    }
}
