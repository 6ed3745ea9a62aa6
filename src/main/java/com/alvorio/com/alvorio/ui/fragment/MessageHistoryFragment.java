/*
 * Shows the chat SDK's conversations that have at least one message, in a ListView with a
 * loading/empty layout. The order comes from ConversationComparator applied to each conversation's
 * last message time. onCreateView inflates and binds once. init then loads the list, builds the
 * adapter, attaches the click, long-click and touch listeners and registers a local broadcast
 * receiver. refresh clears and refills the shared conversations list on every onResume, so the
 * adapter, which holds that same list, sees the new contents after notifyDataSetChanged.
 * loadConversations also stores a display name on each conversation with setExtField before
 * sorting.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.ConversationListAdapter;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 消息中心
 * 显示所有会话
 */
public class MessageHistoryFragment extends BaseFragment {

    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Null until init completes its setup; refresh checks for that before notifying.
     */
    ConversationListAdapter adapter;

    private View rootView;

    /**
     * The adapter is given this same list instance, so it is only cleared and refilled here, never
     * reassigned.
     */
    private List<EMConversation> conversations = new ArrayList<EMConversation>();

    private InputMethodManager inputMethodManager;

    /**
     * Created with the fragment, registered in init and unregistered in onDestroy.
     */
    private BroadcastReceiver messageReceiver = new MessageReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialised once per fragment instance. Later calls reuse it
        // after detaching it from its old parent, because a view that already has a parent cannot
        // be added to a new one.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_message_history, container, false);
            ButterKnife.bind(this, rootView);
            init(savedInstanceState);
        } else {
            if (null != rootView.getParent()) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 初始化
     *
     * @param savedInstanceState 保存参数
     */
    private void init(Bundle savedInstanceState) {
        // When the saved state carries isConflict=true, all setup is skipped, leaving the adapter,
        // listeners, input manager and receiver unset.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false)) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            conversations.addAll(loadConversations());
            updateEmptyView();
            adapter = new ConversationListAdapter(getActivity(), 1, conversations);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new MessageHistoryItemClickListener(this));
            listView.setOnItemLongClickListener(new MessageHistoryItemLongClickListener(this));
            listView.setOnTouchListener(new MessageHistoryTouchListener(this));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, new IntentFilter(""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        }
    }

    /**
     * 隐藏键盘
     */
    void hideKeyboard() {
        // Does nothing when the window's soft input mode is state-hidden or when no view currently
        // has focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        // Called from onResume, so the list reloads every time the fragment resumes, including
        // right after init's first load.
        conversations.clear();
        conversations.addAll(loadConversations());
        updateEmptyView();
        // adapter stays null if init skipped its setup; the empty view has already been updated by
        // then.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * With at least one conversation the loading state is cleared to show the list; with none, the
     * no-messages text and image are shown.
     */
    private void updateEmptyView() {
        if (conversations != null && conversations.size() > 0) {
            mLoadingLayout.setLoading(false);
        } else {
            mLoadingLayout.showEmpty(getResources().getString(R.string.common_no_msg), R.drawable.no_msg_img);
        }
    }

    /**
     * 获取所有会话
     *
     * @return 按最后一条消息时间排序的会话列表
     */
    private List<EMConversation> loadConversations() {
        // 获取所有会话
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        // 过滤掉messages size为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        /**
         * 设置会话昵称
         */
        synchronized (conversations) {
            // The Hashtable is locked during iteration so its own synchronized mutators cannot
            // change it mid-loop. Conversations with no messages are left out: three conversations
            // with one empty yield two sort entries.
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    EMMessage lastMessage = conversation.getLastMessage();
                    try {
                        // The attribute key is chosen by the direction of the last message; an
                        // empty or missing nickname falls back to the conversation's user name.
                        String nickname = lastMessage.getStringAttribute(lastMessage.direct == EMMessage.Direct.RECEIVE ? "" : "");
                        if (TextUtils.isEmpty(nickname)) {
                            nickname = conversation.getUserName();
                        }
                        conversation.setExtField(nickname);
                    } catch (EaseMobException e) {
                        conversation.setExtField(conversation.getUserName());
                        e.printStackTrace();
                    }
                    // Each entry is paired with its last message's timestamp, which is the value
                    // the comparator sorts on.
                    sortList.add(new Pair<Long, EMConversation>(lastMessage.getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is logged and the list is used in whatever order it then
        // holds, instead of failing the load.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }


    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationComparator(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新信息
        refresh();
    }
}
