/*
 * Opens ChefDetailActivity for the tapped weekly chef. The chef's shop name and id are read from
 * the adapter's list at click time, so the list must still hold an entry at the stored position.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;

class WeekChefClickListener implements View.OnClickListener {
    final int position;
    final WeekChefBannerAdapter adapter;


    WeekChefClickListener(WeekChefBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ChefDetailActivity.class);
        intent.putExtra("shopName", adapter.chefs.get(position).getShapname());
        intent.putExtra("cookId", adapter.chefs.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
