/*
 * Backs a multi-select list of time options: each row shows one string from the full list, and its
 * button's selected state shows whether that string is in the selection list. Tapping a row adds
 * or removes the string and redraws the list. The selection list is the one the caller passed in,
 * or a new empty list if that was null. It is the shared result that getAddTimes returns.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建饭局时间多选适配器
 *
 */
public class CreateDinnerTimeItemAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Selected strings. The constructor keeps this non-null, so contains, add and remove always
     * have a list to work on.
     */
    private ArrayList<String> addTimes;
    private List<String> allTimes;

    public CreateDinnerTimeItemAdapter(Context ctx, List<String> meathds, ArrayList<String> selectPayMeathds, int dinnerType) {
        this.ctx = ctx;
        allTimes = meathds;
        addTimes = selectPayMeathds;
        if (null == addTimes) {
            addTimes = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return allTimes.size();
    }

    @Override
    public String getItem(int position) {
        return allTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_create_dinner_facilitie, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.facilitie_name_tv);
            viewHolder.selectBtn = (Button) convertView.findViewById(R.id.facilitie_select_btn);
            viewHolder.selectLin = (LinearLayout) convertView.findViewById(R.id.create_facilitie_selctor_lin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String content = getItem(position);
        viewHolder.nameTv.setText(content);
        // Matching is by String equality. If the full list holds the same text twice, both rows
        // show as selected together, and one tap toggles both.
        if (addTimes.contains(content)) {
            viewHolder.selectBtn.setSelected(true);
        } else {
            viewHolder.selectBtn.setSelected(false);
        }

        // A new listener is attached on every bind and replaces the one left from the row's
        // previous position.
        viewHolder.selectLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row whose text is present removes it; otherwise the text is appended.
                // notifyDataSetChanged then rebinds every visible row so each button shows the new
                // selection.
                if (addTimes.contains(content)) {
                    addTimes.remove(content);
                } else {
                    addTimes.add(content);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public ArrayList<String> getAddTimes() {
        return addTimes;
    }

    class ViewHolder {
        TextView nameTv;
        Button selectBtn;
        LinearLayout selectLin;
    }
}
