/*
 * Builds the customer-service chat screen from its layout and wires it to the chat library. The
 * chat partner is ChatHelper's current chat user. One string array of robot choices feeds both the
 * robot menu and the prompt panel, and each prompt's id is its index in that array. Sent text goes
 * out as a text message to that user, and the message list is refreshed once when the view is
 * created and again after each send.
 */
package com.alvorio.com.alvorio.ui.fragment.customers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.MessageAdapter;
import com.alvorio.com.alvorio.ui.fragment.customers.chatrow.ChatRowRobotMenu;
import com.alvorio.com.alvorio.ui.fragment.customers.chatrow.EaseChatExtendPrompt;
import com.alvorio.com.alvorio.ui.fragment.customers.chatrow.EaseChatInputMenuX;
import com.alvorio.com.alvorio.utils.hxController.ChatHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.domain.EaseEmojicon;

import java.util.Arrays;

/**
 * The customer-service chat (arguments: the starting intent's extras and `chatType`): text and emoji input, a
 * robot menu and prompts whose choices are sent or put in the input box.
 */
public class CustomerChatFragment extends Fragment implements EaseChatInputMenuX.ChatInputMenuListener,
        EaseChatExtendPrompt.OnPromptClickListener {
    protected String toChatUsername;
    protected MessageAdapter messageAdapter;
    protected EaseChatInputMenuX inputMenu;
    /**
     * Indexed by prompt id in onClick, so the prompts must be registered in this array's order.
     */
    private String[] choices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_chat, container, false);
        // Read first, because the conversation lookup and the adapter below both depend on it.
        toChatUsername = ChatHelper.getInstance().getCurrentChatUser();
        ((TextView) view.findViewById(R.id.title)).setText(R.string.msg_row_custom);
        choices = getResources().getStringArray(R.array.msg_robot_menu);
        ((ChatRowRobotMenu) view.findViewById(R.id.robot_menu)).setMenu(Arrays.asList(choices));
        inputMenu = (EaseChatInputMenuX) view.findViewById(R.id.input_menu);
        inputMenu.setChatInputMenuListener(this);
        EaseChatExtendPrompt prompt = (EaseChatExtendPrompt) view.findViewById(R.id.prompt_menu);
        for (int i = 0; i < choices.length; i++) {
            // The loop index becomes the item id that onClick later uses to look the text back up:
            // the third choice registers as id 2.
            prompt.registerPromptItem(choices[i], i, this);
        }
        // Opening the chat marks every message of this conversation as read.
        EMChatManager.getInstance().getConversation(toChatUsername).markAllMessagesAsRead();
        messageAdapter = new MessageAdapter(getActivity(), toChatUsername, 0);
        ((ListView) view.findViewById(R.id.list)).setAdapter(messageAdapter);
        messageAdapter.refreshMessages();
        return view;
    }

    public void onBackPressed() {
        // Finishes the hosting activity instead of popping only this fragment.
        getActivity().finish();
    }

    /** Sends a robot-menu choice as the user's message. */
    public void openChat(String text) {
        onSendMessage(text);
    }

    @Override
    public void onSendMessage(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        // Addresses the message to the current chat user.
        message.setReceipt(toChatUsername);
        // The callbacks are empty, so the refresh below runs right after the send call rather than
        // when the send succeeds.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        messageAdapter.refreshMessages();
    }

    @Override
    public boolean onPressToSpeakTouch(View v, MotionEvent event) {
        // Returning false reports the touch as not handled; this screen takes no voice input.
        return false;
    }

    @Override
    public void onBigExpressionClicked(EaseEmojicon emojicon) {
        // A big emoji is sent as its text, through the same path as typed text.
        onSendMessage(emojicon.getEmojiText());
    }

    @Override
    public void onClick(int itemId, View view) {
        // A prompt does not send: it puts its choice into the input box, where the user can edit
        // or send it.
        inputMenu.setInputMessage(choices[itemId]);
    }
}
