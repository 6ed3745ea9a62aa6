/*
 * Shows a list of label strings as rows, each with a delete icon; tapping the icon reports the row
 * position with action code 0 to the AdapterItemClick set through setAdapterItemClick. Nothing is
 * removed here, so the callback must change the list it passed in and call notifyDataSetChanged
 * for the row to go away.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;

import java.util.ArrayList;

public class CreateChelfAddLabelAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The caller's list, held by reference; getCount and getItem read it directly, so it must not
     * be null.
     */
    private ArrayList<String> labels;

    private AdapterItemClick adapterItemClick;

    public CreateChelfAddLabelAdapter(Context ctx, ArrayList<String> labels) {
        this.inflater = LayoutInflater.from(ctx);
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public String getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_create_chelf_add_label, null);
            viewHolder.deleteFlagImg = (ImageView) convertView.findViewById(R.id.add_label_delete_img); // 删除标志
            viewHolder.labelNameTv = (TextView) convertView.findViewById(R.id.add_label_name_tv); // 标签名
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.labelNameTv.setText(getItem(position));
        // A new listener is set on every bind so a recycled row reports its current position
        // rather than the one it was created for; clicks are ignored while no callback is set.
        viewHolder.deleteFlagImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterItemClick != null) {
                    adapterItemClick.onItemClick(position, 0);
                }
            }
        });
        return convertView;
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    class ViewHolder {
        ImageView deleteFlagImg;
        TextView labelNameTv;
    }
}
