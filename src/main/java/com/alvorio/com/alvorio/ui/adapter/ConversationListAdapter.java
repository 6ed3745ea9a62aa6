package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter over the conversation list, with a prefix filter that rewrites the list it displays in
 * place.
 */
public class ConversationListAdapter extends ArrayAdapter<EMConversation> {

	private static final String TAG = "ChatAllHistoryAdapter";

	private LayoutInflater inflater;

	/**
	 * Snapshot of the unfiltered conversations; an empty filter prefix restores the list from
	 * here.
	 */
	private List<EMConversation> conversationsCopy;
	private List<EMConversation> allConversations;
	private ConversationFilter filter;
	private boolean filtering;

	public ConversationListAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
		// Same list object the ArrayAdapter displays, so filter results written here change what
		// is shown.
		allConversations = objects;
		conversationsCopy = new ArrayList<EMConversation>();
		conversationsCopy.addAll(objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
		}

		ConversationViewHolder holder = (ConversationViewHolder) convertView.getTag();
		if (holder == null) {

			holder = new ConversationViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.unreadCountView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.messageView = (TextView) convertView.findViewById(R.id.message);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.stateView = convertView.findViewById(R.id.msg_state);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);

			convertView.setTag(holder);
		}

		//获取与此用户/群组的会话
		EMConversation conversation = getItem(position);

		// The row title comes from the conversation's ext field, not its user name.
		holder.nameView.setText(conversation.getExtField());

		if (conversation.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			holder.unreadCountView.setText(String.valueOf(conversation.getUnreadMsgCount()));
			holder.unreadCountView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't shift.
			holder.unreadCountView.setVisibility(View.INVISIBLE);
		}

		// Message, time, avatar and send state are only filled for conversations with at least one
		// message.
		if (conversation.getMsgCount() != 0) {
			//把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = conversation.getLastMessage();

			//头像
			ImageLoader.loadResource(R.drawable.msg_headimg,holder.avatarView);

			//消息内容
			holder.messageView.setText(getLastMessageText(lastMessage, getContext()));

			//时间
			holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));

			//发送状态（一般消息的发送状态）
			if (lastMessage.direct == EMMessage.Direct.SEND
					&& lastMessage.status == EMMessage.Status.FAIL) {
				// The failure indicator is shown only for outgoing messages whose send failed.
				holder.stateView.setVisibility(View.VISIBLE);
			} else {
				holder.stateView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * 取出文本消息的内容
	 */
	private String getLastMessageText(EMMessage message,
			Context context) {
		// Assumes a text body; a last message of any other type fails this cast.
		TextMessageBody messageBody = (TextMessageBody)message.getBody();
		String content = messageBody.getMessage();
		return content;
	}

	String getStringRes(Context context, int res){
		return context.getResources().getString(res);
	}

	@Override
	public Filter getFilter() {
		// Created once and bound to allConversations, so every filter pass writes back into the
		// displayed list.
		if (filter == null) {
			filter = new ConversationFilter(allConversations);
		}
		return filter;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Publishing filter results sets filtering, so the snapshot is not overwritten with a
		// filtered subset. Other data changes do refresh it.
		if (!filtering) {
			conversationsCopy.clear();
			conversationsCopy.addAll(allConversations);
			filtering = false;
		}
	}

	/**
	 * 过滤器
	 */
	private class ConversationFilter extends Filter {
		List<EMConversation> mOriginalValues = null;

		public ConversationFilter(List<EMConversation> allConversations) {
			mOriginalValues = allConversations;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// Without a list, filtering runs over an empty one and any non-empty prefix gives no
			// matches.
			if (mOriginalValues == null) {
				mOriginalValues = new ArrayList<>();
			}
			if (prefix == null || prefix.length() == 0) {
				// An empty or null prefix returns the snapshot itself, not a copy.
				results.values = conversationsCopy;
				results.count = conversationsCopy.size();
			} else {
				String prefixString = prefix.toString();
				final int count = mOriginalValues.size();
				final List<EMConversation> newValues = new ArrayList<EMConversation>();
                EMConversation conversation;
				for (int i = 0; i < count; i++) {
					conversation = mOriginalValues.get(i);
                    String un = conversation.getUserName();
					// If the user name is a group id, matching uses the group's display name.
					EMGroup group = EMGroupManager.getInstance().getGroup(un);
					if(group != null){
						un = group.getGroupName();
					}
					// First match against the whole ,non-splitted value
					if(un.startsWith(prefixString)){
						newValues.add(conversation); 
					}else{
						// A prefix also matches the start of any space-separated word. For
						// example, "An" matches "Mary Ann".
						final String[] words = un.split(" ");
						final int wordCount = words.length;
						// Start at index 0, in case the name starts with space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString)) {
								newValues.add(conversation);
								break;
							}
						}
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The displayed list is replaced before notifying. With zero matches it stays empty
			// and the view is invalidated.
			allConversations.clear();
			allConversations.addAll((List<EMConversation>) results.values);
			if (results.count > 0) {
				filtering = true;
				notifyDataSetChanged();
				filtering = false;
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	private static class ConversationViewHolder {
		TextView nameView;
		TextView unreadCountView;
		TextView messageView;
		TextView timeView;
		ImageView avatarView;
		RelativeLayout itemLayout;
		View stateView;
	}
}
