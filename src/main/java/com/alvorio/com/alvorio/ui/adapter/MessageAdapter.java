/*
 * Backs a chat ListView with the messages of one EaseMob conversation, fetched by id from
 * EMChatManager. The messages array stays null until MessageHandler handles a refresh and copies
 * the conversation into it. The refresh and scroll methods only post to that handler, so loading
 * and scrolling run in queue order. getView binds sent and received rows, sends read acks for
 * unread received messages, and spaces out timestamps. A sent row whose status is none of success,
 * fail or in-progress is sent through bindMessageStatus, which reports back via SendCallback and
 * notifySendResult.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.alvorio.com.alvorio.R;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * 消息adapter
 */
public class MessageAdapter extends BaseAdapter{


	private String conversationId;

	// reference to conversation object in sdk
	EMConversation conversation;
	/**
	 * Snapshot of the conversation, replaced whole by MessageHandler on each refresh. Null means
	 * nothing has loaded yet, and getCount then reports 0.
	 */
	EMMessage[] messages = null;

	private LayoutInflater inflater;
	static final int MSG_REFRESH = 0;
	static final int MSG_SCROLL_TO_BOTTOM = 1;
	static final int MSG_SCROLL_TO_POSITION = 2;
	private static final String MSG_KEY = "msg";
	private static final int TYPE_RECEIVED = 0;
	private static final int TYPE_SENT = 1;
	
	Handler handler = new MessageHandler(this);

	Activity activity;
	private Map<String, Timer> timers = new Hashtable<String, Timer>();
	
	
	private Context context;

	public Object getItem(int id) {
		return getMessage(id);
	}

	public MessageAdapter(Context context, String conversationId, int itemId) {
		this.conversationId = conversationId;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The context must be an Activity: it is cast here and later used for runOnUiThread,
		// startActivity and string lookups.
		activity = (Activity) context;
		this.conversation = EMChatManager.getInstance().getConversation(conversationId);
	}


	@Override
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}


	/**
	 * 刷新页面
	 */
	public void refreshMessages() {

		// A refresh is queued only if none is already pending, so a burst of calls collapses into
		// one reload.
		if (!handler.hasMessages(MSG_REFRESH)) {
			Message msg = handler.obtainMessage(MSG_REFRESH);
			handler.sendMessage(msg);
		}
	}

	/**
	 * 刷新页面, 停在底部
	 */
	public void refreshAndScrollToBottom() {
		// The refresh is queued before the scroll message. By the time the scroll runs, the array
		// already holds the latest messages and messages.length - 1 is the new last row.
		handler.sendMessage(handler.obtainMessage(MSG_REFRESH));
		Message msg = handler.obtainMessage(MSG_SCROLL_TO_BOTTOM);
		handler.sendMessage(msg);
	}

	/**
	 * 刷新页面, 停在指定位置
	 */
	public void refreshAndScrollTo(int position) {
		handler.sendMessage(handler.obtainMessage(MSG_REFRESH));
		Message msg = handler.obtainMessage(MSG_SCROLL_TO_POSITION);
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	public EMMessage getMessage(int position) {
		if (messages != null && position < messages.length) {
			return messages[position];
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	
	
	@Override
	public int getViewTypeCount() {
		return 18;
	}

	/**
	 * 获得消息的种类(接收到或者发送)
	 */
	@Override
	public int getItemViewType(int position) {
		EMMessage message = getMessage(position);
		// Text messages are split by direction: received rows get type 0 and sent rows type 1,
		// matching the two layouts that createRowView picks.
		if (message == null || message.getType() != EMMessage.Type.TXT) {
			return -1;
		}

		return message.direct == EMMessage.Direct.RECEIVE ? TYPE_RECEIVED : TYPE_SENT;
	}

	


	/** 创建列
	 */
	private View createRowView(EMMessage message) {
		return  message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_message, null) : inflater
				.inflate(R.layout.row_sent_message, null);
	}

	
	
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getMessage(position);
		ChatType chatType = message.getChatType();
		MessageViewHolder holder;
		if (convertView == null) {
			holder=new MessageViewHolder();
			// The layout is chosen from this message's direction only when no view is offered for
			// reuse. Reuse relies on the list passing back a view of the same item type.
			convertView=createRowView(message);
			try {
				holder.progressBar=(ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.statusIcon=(ImageView) convertView.findViewById(R.id.msg_status);
				holder.contentText =(TextView) convertView.findViewById(R.id.tv_chatcontent);
				
			} catch (Exception e) {
			}
			convertView.setTag(holder);
			
		} else {
			holder=(MessageViewHolder) convertView.getTag();
		}
		
		//单聊中发出的消息显示已读/已送达状态
		if(chatType != ChatType.GroupChat && chatType != ChatType.ChatRoom && message.direct == EMMessage.Direct.SEND){
			// Only sent messages outside group chats and chat rooms show receipts. A read ack
			// hides the delivered label and shows the ack label; otherwise the ack label is hidden
			// and the delivered label follows isDelivered.
			holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
			holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
			if (holder.ackText != null) {
				if (message.isAcked) {
					if (holder.deliveredText != null) {
						holder.deliveredText.setVisibility(View.INVISIBLE);
					}
					holder.ackText.setVisibility(View.VISIBLE);
				} else {
					holder.ackText.setVisibility(View.INVISIBLE);

					if (holder.deliveredText != null) {
						if (message.isDelivered) {
							holder.deliveredText.setVisibility(View.VISIBLE);
						} else {
							holder.deliveredText.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		} else if((message.getType() == EMMessage.Type.TXT 
				|| message.getType() == EMMessage.Type.LOCATION) && !message.isAcked && chatType != ChatType.GroupChat
				&& chatType != ChatType.ChatRoom && !message.getBooleanAttribute("is_voice_call", false)){
			//未读消息处理
			try {
				// Unread received text or location messages in one-to-one chats, except those
				// flagged is_voice_call, are acked as read when drawn. Setting isAcked afterwards
				// stops later redraws from sending the ack again, and a failure leaves it false,
				// so the next draw tries again.
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				message.isAcked = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		bindMessageContent(message, holder, position);

		//发送消息
		if(message.direct == EMMessage.Direct.SEND){
			convertView.findViewById(R.id.msg_status).setOnClickListener(new ResendClickListener(this, position));
		}

        // 消息发送时间
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		// The first row always shows its time. Later rows hide it when DateUtils judges the
		// message close enough in time to the previous one.
		if (position == 0) {
			timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			timestamp.setVisibility(View.VISIBLE);
		} else {

			EMMessage prevMessage = getMessage(position - 1);
			if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
				timestamp.setVisibility(View.GONE);
			} else {
				timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
				timestamp.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}




	/**
	 * 绘制消息条目
	 */
	private void bindMessageContent(EMMessage message, MessageViewHolder holder, final int position) {
		// Only a text body is shown; other message types show empty content.
		if (message.getBody() instanceof TextMessageBody) {
			TextMessageBody txtBody = (TextMessageBody) message.getBody();
			holder.contentText.setText(txtBody.getMessage());
		} else {
			holder.contentText.setText("");
		}

		//发送消息
		if(message.direct == EMMessage.Direct.SEND) {
			// Success hides both indicators, failure shows the status icon used for resending, and
			// in-progress shows the spinner. Any other status starts a send through
			// bindMessageStatus.
			switch (message.status) {
				case SUCCESS: // 发送成功
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.GONE);
					break;
				case FAIL: // 发送失败
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
					break;
				case INPROGRESS: // 发送中
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.statusIcon.setVisibility(View.GONE);
					break;
				default:
					bindMessageStatus(message,holder);

			}
			// The listener is cleared on sent rows because a recycled view may still carry one
			// from a received message.
			holder.contentText.setOnClickListener(null);

		}else{
			//接受消息
			holder.contentText.setOnClickListener(new MessageLinkClickListener(this,message));

		}
	}


	/**
	 * 获取消息类型
	 */
	String getMessageType(EMMessage message){
		String messageType="";
		try {
			messageType=  message.getStringAttribute("messageType");
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		return  messageType;
	}



	
    /**
     * 绑定消息的状态
     */
	public void bindMessageStatus(EMMessage emMessage,MessageViewHolder holder) {
        // 设置图片隐藏
        holder.statusIcon.setVisibility(View.GONE);
        //重发时，设置progressbar可见
        holder.progressBar.setVisibility(View.VISIBLE);
        System.currentTimeMillis();
        //发送消息
        EMChatManager.getInstance().sendMessage(emMessage, new SendCallback(this,emMessage,holder));
    }


	final void notifySendResult(EMMessage msg, MessageViewHolder holder) {
		// Posts the result handling to the UI thread, because the toast and notifyDataSetChanged
		// in SendFailureNotifier touch views.
		activity.runOnUiThread(new SendFailureNotifier(this,msg));
		}


	public static class MessageViewHolder {

		ImageView avatar;
		LinearLayout container;
		ImageView statusIcon;
		ProgressBar progressBar;
		TextView contentText;
		TextView ackText;
		TextView deliveredText;
		TextView readText;
	}


}
