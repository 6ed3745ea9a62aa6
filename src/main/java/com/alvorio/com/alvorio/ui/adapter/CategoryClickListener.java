/*
 * Opens CatalogActivity for the tapped category row, passing that category's catalog id and title
 * as extras.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.IndexChoiceDinnerCategoryBean;
import com.alvorio.com.alvorio.ui.activity.CatalogActivity;

class CategoryClickListener implements View.OnClickListener {
    private final IndexChoiceCategoryAdapter.ViewHolder holder;
    private final IndexChoiceCategoryAdapter adapter;


    CategoryClickListener(IndexChoiceCategoryAdapter.ViewHolder holder, IndexChoiceCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter position is read at click time rather than stored, so the extras
        // follow the row's current place in adapter.categories after items shift.
        adapter.context.startActivity(new Intent(adapter.context, CatalogActivity.class)
                .putExtra("campignId",   adapter.categories.get(holder.getAdapterPosition()).getCatalogId())
                .putExtra("title",adapter.categories.get(holder.getAdapterPosition()).getCatalogTitle()));
    }
}
