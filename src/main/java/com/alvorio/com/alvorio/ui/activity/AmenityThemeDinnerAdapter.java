/*
 * Binds each amenity item to a list row, choosing the selected or unselected status icon and
 * writing the item's name.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieThemeDinnerBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class AmenityThemeDinnerAdapter extends CommonAdapter<AmenitieThemeDinnerBean> {
    final ThemeDinnerDetailActivity activity;

    AmenityThemeDinnerAdapter(ThemeDinnerDetailActivity themeDinnerDetailActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = themeDinnerDetailActivity;
    }

    @Override
    protected void convert(ViewHolder helper, int position, AmenitieThemeDinnerBean item) {
        // Only an isBool value of exactly 1 counts as selected; 0, negative or any other value
        // shows the unselected icon.
        if (item.getIsBool() == 1) {
            helper.setImageResource(R.id.status_img, R.drawable.xuanzhonh);
        } else {
            helper.setImageResource(R.id.status_img, R.drawable.weixuanzhong);
        }
        // Prefixing an empty string makes the label a String whatever type getName returns.
        helper.setText(R.id.status_txt, "" + item.getName());
    }
}
