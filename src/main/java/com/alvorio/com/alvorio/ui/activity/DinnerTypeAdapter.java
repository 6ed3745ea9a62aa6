/*
 * Shows dinner-type buttons for the PrivateCustomActivity and highlights the one matching
 * selectedDinnerTypeIndex. DinnerTypeClickListener changes that index and asks this adapter to
 * redraw.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.Button;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoDataBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

/**
 * Single-choice buttons: activity.selectedDinnerTypeIndex holds the one chosen position, and each bind
 * attaches a fresh click listener for its row.
 */
class DinnerTypeAdapter extends CommonAdapter<PrivateCustomBaseInfoDataBean> {
    final PrivateCustomActivity activity;

    DinnerTypeAdapter(PrivateCustomActivity privateCustomActivity, Context context, int layoutId, List<PrivateCustomBaseInfoDataBean> datas) {
        super(context, layoutId, datas);
        activity=privateCustomActivity;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, PrivateCustomBaseInfoDataBean privateCustomBaseInfoDataBean) {
        Button button=(Button)holder.getRootView().findViewById(R.id.pc_dinner_type_btn);
        button.setText(privateCustomBaseInfoDataBean.getName());
        // Only one index is stored, so choosing a new row deselects the old one on the next
        // redraw. An index matching no position leaves every button unselected.
        if (position==activity.selectedDinnerTypeIndex){
            button.setSelected(true);
        }else{
            button.setSelected(false);
        }
        // The listener receives this adapter so it can call notifyDataSetChanged after changing
        // the index; the new highlight appears only after that redraw.
        button.setOnClickListener(new DinnerTypeClickListener(this,position));
    }
}
