/*
 * Opens the detail screen for a tapped choice item, reading the item at beans index
 * getAdapterPosition() - 1 on every tap, so adapter position 1 maps to beans index 0. A dinner
 * type of 1 opens DinnerDetailActivity with the item's dinnerId. Any other type opens
 * ThemeDinnerDetailActivity with its themeDinnerId under the "cookId" key. The adapter's context
 * must be an Activity for the casts to succeed.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerDetailActivity;

class IndexChoiceClickListener implements View.OnClickListener {
    final IndexChoiceAdapter.ViewHolder holder;
    final IndexChoiceAdapter adapter;
     IndexChoiceClickListener(IndexChoiceAdapter.ViewHolder holder,IndexChoiceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.beans.get(holder.getAdapterPosition() - 1).getDinnerType() == 1) {
            ((Activity) adapter.context).startActivity(
                    new Intent(adapter.context, DinnerDetailActivity.class)
                            .putExtra("dinnerId", adapter.beans.get(holder.getAdapterPosition() - 1).getDinnerId()));
        } else {
            ((Activity) adapter.context).startActivity(
                    new Intent(adapter.context, ThemeDinnerDetailActivity.class)
                            .putExtra("cookId", adapter.beans.get(holder.getAdapterPosition() - 1).getThemeDinnerId()));
        }
    }
}
