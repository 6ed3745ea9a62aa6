/*
 * Binds each district row for TimeSelectFragment: it shows the name and sets the select button's
 * state from the fragment's selectedAddresses. DistrictItemClickListener edits that set before
 * calling notifyDataSetChanged.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class DistrictListAdapter extends CommonAdapter<DistrictModel> {
    final TimeSelectFragment owner;

    DistrictListAdapter(TimeSelectFragment fragment, Context context, int layoutID, List<DistrictModel> datas) {
        super(context, layoutID, datas);
        owner = fragment;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, DistrictModel model) {
        ((TextView) holder.getRootView().findViewById(R.id.facilitie_name_tv)).setText("" + model.getName());
        View selectBtn = holder.getRootView().findViewById(R.id.facilitie_select_btn);
        // Selection is matched by name, so districts sharing a name show as selected together.
        if (owner.selectedAddresses.contains(model.getName()))
            selectBtn.setSelected(true);
        else
            selectBtn.setSelected(false);
    }
}
