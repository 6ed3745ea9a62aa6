/*
 * Lists the chef's chat conversations from the Easemob SDK. Conversations with no messages, or
 * whose last message belongs to "kf01", are skipped. Each remaining conversation gets a display
 * name in its ext field, taken from its last message, and the list is sorted by
 * ConversationComparator using each conversation's last-message time. The list is rebuilt on every
 * onResume, and loadingLayout shows an empty state when nothing is left. Item clicks, long clicks,
 * touches, search text and the clear button are all handled by listener classes that receive this
 * activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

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

public class ChefMessageHistoryActivity extends BaseSwipeBackActivity{
	/**
	 * The adapter is given this same list instance, so refreshConversations clears and refills it
	 * in place instead of replacing it.
	 */
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	EditText searchQuery;
	ImageButton searchClearButton;
	ConversationListAdapter conversationAdapter;
	private ListView listView;
	private InputMethodManager inputMethodManager;
	private LoadingLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chef_message_history);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState){
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("消息");

		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		// When restored with "isConflict" set, setup stops here, leaving listView, the adapter and
		// inputMethodManager null. refreshConversations checks the adapter for null, so onResume
		// still runs.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// onResume also loads after onCreate. refreshConversations clears the list first, so
		// entries are not duplicated.
		conversations.addAll(loadConversations());
		updateEmptyView();

		listView = (ListView) findViewById(R.id.list);

		conversationAdapter = new ConversationListAdapter(getBaseContext(), 1, conversations);
		listView.setAdapter(conversationAdapter);
		listView.setOnItemClickListener(new MessageHistoryItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageHistoryItemLongClickListener(this));
		listView.setOnTouchListener(new MessageHistoryTouchListener(this));

		searchQuery = (EditText) findViewById(R.id.query);
		searchQuery.setHint("搜索");
		searchClearButton = (ImageButton) findViewById(R.id.search_clear);

		searchQuery.addTextChangedListener(new MessageHistorySearchWatcher(this));
		searchClearButton.setOnClickListener(new MessageHistoryClearListener(this));
	}

	void hideKeyboard() {
		// The keyboard is hidden only when the window's soft input mode is not the hidden state
		// and some view has focus, because the focused view's token is required.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void refreshConversations() {
		conversations.clear();
		conversations.addAll(loadConversations());
		updateEmptyView();
		if (conversationAdapter != null)
			conversationAdapter.notifyDataSetChanged();
	}

	private void updateEmptyView(){
		if (conversations != null && conversations.size() > 0)
			loadingLayout.setLoading(false);
		else
			loadingLayout.showEmpty(getResources().getString(R.string.common_no_msg), R.drawable.no_msg_img);
	}

	private List<EMConversation> loadConversations(){
		// Hashtable methods lock on the table itself. Iterating inside synchronized on it
		// therefore blocks other Hashtable updates until the loop ends.
		Hashtable<String, EMConversation> tmpConversations = EMChatManager.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
		synchronized (tmpConversations) {
			for (EMConversation conversation : tmpConversations.values()) {
				if (conversation.getAllMessages().size() == 0)
					continue;

				EMMessage lastMessage = conversation.getLastMessage();
				String userName = lastMessage.getUserName();
				// Conversations with the customer service account are not listed
				if ("kf01".equals(userName))
					continue;

				try {
					// The name attribute depends on direction: "NC1" for received messages and
					// "NC2" for sent ones. An empty value or an EaseMobException falls back to the
					// conversation's user name.
					String extField = lastMessage.getStringAttribute(lastMessage.direct == EMMessage.Direct.RECEIVE ? "NC1" : "NC2");
					if (TextUtils.isEmpty(extField))
						extField = conversation.getUserName();
					conversation.setExtField(extField);
				}catch (EaseMobException e){
					conversation.setExtField(conversation.getUserName());
					e.printStackTrace();
				}

				// The last-message time is the key the comparator sorts on.
				sortList.add(new Pair<>(lastMessage.getMsgTime(), conversation));
			}
		}
		// If sorting throws, the error is logged and the unsorted Hashtable order is kept.
		try{
			sortConversations(sortList);
		}catch (Exception e){
			e.printStackTrace();
		}

		List<EMConversation> list = new ArrayList<>();
		for(Pair<Long, EMConversation> sortItem : sortList){
			list.add(sortItem.second);
		}
		return list;
	}

	private void sortConversations(List<Pair<Long, EMConversation>> conversationList){
		Collections.sort(conversationList, new ConversationComparator(this));
	}

	@Override
	public void onResume(){
		super.onResume();
		// Runs on every return to the screen, so new messages and names show without restarting
		// the activity.
		refreshConversations();
	}
}
