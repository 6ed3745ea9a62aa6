/*
 * Lists text labels, each row with a name and a delete icon. Rows are recycled through a
 * LabelHolder in the view tag. Each bind sets the icon's listener anew with the current position,
 * so a recycled row reports its new item. A tap reaches the listener field, which is
 * package-visible so LabelDeleteClickListener can read it, and is reported as that position with
 * action 0.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.callback.SizeChangeListener;

import java.util.ArrayList;

public class LabelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> labels;
    /**
     * May be null, in which case delete clicks are ignored. setListener replaces any earlier
     * listener.
     */
    SizeChangeListener listener;

    public LabelAdapter(Context context, ArrayList<String> labels2){
        inflater = LayoutInflater.from(context);
        labels = labels2;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    public String getLabel(int position){
        return labels.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LabelHolder holder = null;
        if (convertView == null) {
            holder = new LabelHolder();
            view = inflater.inflate(R.layout.item_create_chelf_add_label,null);
            holder.deleteView = (ImageView) view.findViewById(R.id.add_label_delete_img);
            holder.nameView = (TextView) view.findViewById(R.id.add_label_name_tv);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (LabelHolder) view.getTag();
        }

        holder.nameView.setText(getLabel(position));
        holder.deleteView.setOnClickListener(new LabelDeleteClickListener(this,position));
        return view;
    }

    class LabelHolder{
        TextView nameView;
        ImageView deleteView;
    }

    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

}
