/*
 * On a tap, looks up the holder's current adapter position in the adapter's dinners. Only for a
 * titled entry, it starts DinnerDetailActivity for result with request code 0, passing that
 * entry's dinnerId. The adapter's context must be an Activity for the cast to succeed.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;

class HistoryItemClickListener implements View.OnClickListener{

    final DinnerHistoryAdapter.DinnerHistoryHolder holder;
    final DinnerHistoryAdapter adapter;

    HistoryItemClickListener(DinnerHistoryAdapter.DinnerHistoryHolder holder,DinnerHistoryAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(adapter.dinners.get(holder.getAdapterPosition()).title)) {
            ((Activity) (adapter.context)).startActivityForResult(new Intent(adapter.context, DinnerDetailActivity.class).putExtra("dinnerId", adapter.dinners.get(holder.getAdapterPosition()).dinnerId), 0);
        }
    }
}
