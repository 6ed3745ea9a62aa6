/*
 * Renders each name string of a search list into the row's tv_name text view.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

/**
 * Adapter for names
 */
class SearchNameAdapter extends CommonAdapter<String> {

    final SearchActivity activity;

    SearchNameAdapter(SearchActivity activity, Context context, int layoutId, List user) {
        super(context, layoutId, user);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, String name) {
        // The empty-string prefix converts the value to a String, so a null name shows as "null".
        viewHolder.setText(R.id.tv_name, "" + name);
    }
}
