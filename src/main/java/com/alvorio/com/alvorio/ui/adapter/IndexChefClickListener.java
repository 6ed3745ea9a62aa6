/*
 * Opens ChefDetailActivity for a tapped chef card and passes that chef's user id as "cookId". The
 * chef is looked up at click time at chefs index getAdapterPosition() - 1, so adapter position 3
 * reads chefs index 2. The adapter's context must be an Activity for the cast to succeed.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;

class IndexChefClickListener implements View.OnClickListener {
    final IndexChefAdapter.IndexChefViewHolder holder;
    final IndexChefAdapter adapter;
    IndexChefClickListener(IndexChefAdapter.IndexChefViewHolder holder, IndexChefAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).startActivity(
                new Intent(adapter.context, ChefDetailActivity.class)
                        .putExtra("cookId", adapter.chefs.get(holder.getAdapterPosition()-1).getUserId()));
    }
}
