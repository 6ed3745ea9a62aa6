/*
 * Lists facility names with a select button on each row. A button's selected state shows whether
 * that row position is in the activity's selectedAreaIndexes, which FacilitySelectItemListener
 * edits.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

/**
 * Row state is read from the activity's selectedAreaIndexes, so after changing that set, call
 * notifyDataSetChanged to refresh the buttons.
 */
class FacilityNameAdapter extends CommonAdapter<String> {
    final PrivateCustomActivity activity;

    FacilityNameAdapter(PrivateCustomActivity privateCustomActivity, Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        activity=privateCustomActivity;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, String facilityName) {
        ((TextView)holder.getRootView().findViewById(R.id.facilitie_name_tv)).setText(facilityName+"");
        // The button only displays state; it gets no listener in this adapter, so taps are handled
        // by the list's item click.
        Button button=(Button)holder.getRootView().findViewById(R.id.facilitie_select_btn);
        // Both branches set the state, so recycled rows show the current set.
        if (activity.selectedAreaIndexes.contains(position)){
            button.setSelected(true);
        }else{
            button.setSelected(false);
        }

    }
}
