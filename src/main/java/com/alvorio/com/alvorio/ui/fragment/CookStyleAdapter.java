/*
 * Binds each cook style to a grid button that shows its name. The button is marked selected when
 * the fragment's selectedCookStyles list holds that style. Each bind attaches a click listener
 * that toggles the style in the fragment, and the fragment then calls notifyDataSetChanged to
 * rebind.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.widget.Button;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class CookStyleAdapter extends CommonAdapter<AmenitieBean> {

    final CookStyleFragment cookStyleFragment;

    CookStyleAdapter(CookStyleFragment cookStyleFragment, Context context, int layoutId, List<AmenitieBean> dataList) {
        super(context, layoutId, dataList);
        this.cookStyleFragment = cookStyleFragment;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, final AmenitieBean entityBean) {

        Button cookStyleButton = (Button) holder.getRootView().findViewById(R.id.pc_select_time_btn);
        cookStyleButton.setText(entityBean.getName());
        // Both branches set the state so that every rebind shows the current list. The contains
        // check uses AmenitieBean's equals.
        if (cookStyleFragment.selectedCookStyles.contains(entityBean)) {
            cookStyleButton.setSelected(true);
        } else {
            cookStyleButton.setSelected(false);
        }
        cookStyleButton.setOnClickListener(new CookStyleClickListener(this,entityBean));
    }
}
