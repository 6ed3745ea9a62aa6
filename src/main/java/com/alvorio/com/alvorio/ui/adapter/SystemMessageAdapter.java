/*
 * List adapter that shows each system message as one text line. It inflates item_system_msg once
 * per row view, then reuses that view through the holder kept in its tag.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SystemMessageDataBean;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

    private List<SystemMessageDataBean> messages;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public SystemMessageAdapter(Context context, List<SystemMessageDataBean> messages) {
        inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
     */
    public SystemMessageDataBean getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageViewHolder holder;
        if (convertView == null) {
            holder = new SystemMessageViewHolder();
            convertView = inflater.inflate(R.layout.item_system_msg, null);
            holder.content = (TextView) convertView.findViewById(R.id.msg_content);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set in its tag at inflation, which saves a
            // findViewById on each bind.
            holder = (SystemMessageViewHolder) convertView.getTag();
        }
        SystemMessageDataBean bean = getMessage(position);
        // A null message leaves the recycled text unchanged.
        if (bean != null) {
            holder.content.setText(bean.getContent());
        }
        return convertView;
    }

    class SystemMessageViewHolder {
        TextView content;
    }
}
