/*
 * Shows the dinner types from the custom-order base info as buttons, marking the one whose
 * position equals the activity's selectedDinnerType. A click on another button moves the selection
 * through DinnerTypeClickListener2.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.Button;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoDataBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class DinnerTypeAdapter2 extends CommonAdapter<PrivateCustomBaseInfoDataBean> {
    final ThemePrivateCustomActivity activity;

    DinnerTypeAdapter2(ThemePrivateCustomActivity themePrivateCustomActivity, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = themePrivateCustomActivity;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, PrivateCustomBaseInfoDataBean item) {
        Button typeButton = (Button) holder.getRootView().findViewById(R.id.pc_dinner_type_btn);
        typeButton.setText(item.getName());
        // Both branches are needed so that a rebind after notifyDataSetChanged clears the
        // previously selected button.
        if (position == this.activity.selectedDinnerType) {
            typeButton.setSelected(true);
        } else {
            typeButton.setSelected(false);
        }
        // A fresh listener on each bind captures this row's position.
        typeButton.setOnClickListener(new DinnerTypeClickListener2(this, position));
    }
}
