/*
 * Binds cookstyle tag buttons for the PrivateCustomActivity. Each label and selected state comes
 * from activity state, and each row gets its own DinnerTagClickListener.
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
 * Multi-select tags: a button is selected when its position is in activity.selectedSubCookstyleIds;
 * clicks go to toggleSubCookstyle.
 */
class DinnerTagAdapter extends CommonAdapter<PrivateCustomBaseInfoDataBean> {
    final PrivateCustomActivity activity;

    DinnerTagAdapter(PrivateCustomActivity privateCustomActivity, Context context, int layoutId, List<PrivateCustomBaseInfoDataBean> datas) {
        super(context, layoutId, datas);
        activity=privateCustomActivity;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, PrivateCustomBaseInfoDataBean privateCustomBaseInfoDataBean) {
        // Uses the pc_dinner_type_btn id, the same button id used by the dinner-type and district
        // adapters.
        Button button=(Button)holder.getRootView().findViewById(R.id.pc_dinner_type_btn);
        button.setText(privateCustomBaseInfoDataBean.getName());
        // The set holds row positions, and both branches set selection, so recycled buttons never
        // carry a stale highlight.
        if (activity.selectedSubCookstyleIds.contains(position)){
            button.setSelected(true);
        }else{
            button.setSelected(false);
        }
        // A fresh listener on each bind keeps the captured position in step with the row it is
        // attached to.
        button.setOnClickListener(new DinnerTagClickListener(this,position));
    }
}
