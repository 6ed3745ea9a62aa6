/*
 * Binds city names from DistrictModel rows into buttons and marks the one at selectedCityIndex as
 * selected.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.Button;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

/**
 * Single-choice list: only the row whose position equals activity.selectedCityIndex is highlighted.
 */
class DistrictAdapter extends CommonAdapter<DistrictModel> {
    final PrivateCustomActivity activity;

    DistrictAdapter(PrivateCustomActivity privateCustomActivity, Context context, int layoutId, List<DistrictModel> datas) {
        super(context, layoutId, datas);
        activity=privateCustomActivity;
    }

    /**
     * No click listener is attached here. selectedCityIndex changes elsewhere, and the adapter
     * must be redrawn before the highlight moves.
     */
    @Override
    protected void bindView(ViewHolder holder, int position, DistrictModel districtModel) {
        Button button=(Button)holder.getRootView().findViewById(R.id.pc_dinner_type_btn);
        button.setText(districtModel.getCityName());
        // Both branches set the state, so a recycled button drops any old highlight.
        if (activity.selectedCityIndex==position){
            button.setSelected(true);
        }else{
            button.setSelected(false);
        }
    }
}
