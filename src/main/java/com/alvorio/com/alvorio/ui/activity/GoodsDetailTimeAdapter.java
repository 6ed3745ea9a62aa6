/*
 * Binds each time option of the goods detail to a button in a list. Which option is selected comes
 * from the activity's selectedIndex, and a click reports the row's position back to the activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_item;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class GoodsDetailTimeAdapter extends CommonAdapter<GoodsDetailMobile_item> {
    final GoodsDetailActivity activity;

    GoodsDetailTimeAdapter(GoodsDetailActivity activity, Context context, int layoutId, List<GoodsDetailMobile_item> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void bindView(ViewHolder holder, final int position, GoodsDetailMobile_item item) {
        View rootView = holder.getRootView();
        Button timeBtn = (Button) rootView.findViewById(R.id.pc_select_time_btn);
        timeBtn.setText(item.getTitle());

        // Selected state is set on both branches, so a reused row view never keeps the selection
        // of a row it showed before.
        if (position == activity.selectedIndex) {
            timeBtn.setSelected(true);
        } else {
            timeBtn.setSelected(false);
        }

        // A new listener is attached on every bind and captures this row's position, so a click
        // calls selectItem with the position that was bound.
        timeBtn.setOnClickListener(new GoodsDetailTimeClickListener(this, position));
    }
}
