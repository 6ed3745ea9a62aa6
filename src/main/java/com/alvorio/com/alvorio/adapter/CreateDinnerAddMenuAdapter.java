/*
 * Shows dinner menu entries as rows with title and content, except the last position, which shows
 * an empty add row in place of the content. Each row's delete button removes its entry from the
 * held list and refreshes the list itself, without any callback. A null list in the constructor is
 * replaced by a new empty one; otherwise the caller's list is edited in place.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerMenuBean;

import java.util.ArrayList;

/**
 * create dinner menu base
 */
public class CreateDinnerAddMenuAdapter extends BaseAdapter {

    /**
     * Kept so each new row can get a LayoutInflater when it is inflated.
     */
    private Context ctx;

    private ArrayList<DinnerMenuBean> dinnerMenuBeans;

    public CreateDinnerAddMenuAdapter(Context ctx, ArrayList<DinnerMenuBean>dinnerMenuBeans) {
        this.ctx = ctx;
        this.dinnerMenuBeans = dinnerMenuBeans;
        if (dinnerMenuBeans == null) {
            this.dinnerMenuBeans = new ArrayList<DinnerMenuBean>();
        }
    }

    @Override
    public int getCount() {
        return dinnerMenuBeans.size();
    }

    @Override
    public DinnerMenuBean getItem(int position) {
        return dinnerMenuBeans.get(position);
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
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_create_dinner_add_menu, null);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.menu_title_tv);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.menu_content_tv);
            viewHolder.addMenuRel = (RelativeLayout) convertView.findViewById(R.id.add_menu_rel);
            viewHolder.addMenuEmptyLin = (LinearLayout) convertView.findViewById(R.id.add_menu_empty_lin);
            viewHolder.deleteBtn = (Button) convertView.findViewById(R.id.right_delete_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DinnerMenuBean dinnerMenuBean = getItem(position);

        // The last index always gets the add row: with three entries, positions 0 and 1 show their
        // content and position 2 shows the add layout. The last entry is still bound below even
        // though its views are hidden.
        if (getCount() - 1 != position) {
            viewHolder.addMenuEmptyLin.setVisibility(View.GONE);
            viewHolder.addMenuRel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addMenuEmptyLin.setVisibility(View.VISIBLE);
            viewHolder.addMenuRel.setVisibility(View.GONE);
        }

        if (dinnerMenuBean != null) {
            viewHolder.titleTv.setText(dinnerMenuBean.getTitle());
            viewHolder.contentTv.setText(dinnerMenuBean.getContent());
            // The handler removes the index it captured at this bind; notifyDataSetChanged then
            // rebinds the visible rows so later rows pick up their shifted positions.
            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dinnerMenuBeans.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        TextView titleTv;
        TextView contentTv;
        RelativeLayout addMenuRel;
        Button deleteBtn;
        LinearLayout addMenuEmptyLin;
    }
}
