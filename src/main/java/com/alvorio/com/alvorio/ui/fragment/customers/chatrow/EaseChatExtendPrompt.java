/*
 * A ListView that keeps its own list of prompt items and shows them through an inner adapter.
 * registerPromptItem appends one item and notifies the adapter, so the list grows as items are
 * registered. Each row is a TextView with the item's name, and a tap goes to a
 * PromptItemClickListener built with the row's position.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The prompt panel of the chat input menu: a list of prompts, each reporting its id when tapped.
 */
public class EaseChatExtendPrompt extends ListView {
    private final List<PromptItem> items = new ArrayList<>();
    /**
     * Both fields are set by their initializers before the constructor runs, so setAdapter there
     * already has the adapter.
     */
    private final PromptAdapter adapter = new PromptAdapter();

    public EaseChatExtendPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void registerPromptItem(String name, int itemId, OnPromptClickListener listener) {
        PromptItem item = new PromptItem();
        item.name = name;
        item.itemId = itemId;
        item.clickListener = listener;
        items.add(item);
        // The notify call makes an already visible list redraw with the new row.
        adapter.notifyDataSetChanged();
    }

    public interface OnPromptClickListener {
        void onClick(int itemId, View view);
    }

    static class PromptItem {
        String name;
        int itemId;
        OnPromptClickListener clickListener;
    }

    class PromptAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, not the prompt's own itemId.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row layout is inflated only when no recycled row is offered.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_prompt, parent, false);
            }
            ((TextView) convertView).setText(items.get(position).name);
            // A new listener is set on every bind, because a recycled row may now stand for a
            // different position.
            convertView.setOnClickListener(new PromptItemClickListener(this, position));
            return convertView;
        }
    }
}
