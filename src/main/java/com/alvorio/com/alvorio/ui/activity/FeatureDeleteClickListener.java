/*
 * Deletes the feature menu at the position captured at bind time from the activity's menuList,
 * then redraws the list through featureListAdapter.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

class FeatureDeleteClickListener implements View.OnClickListener {
  private final DinnerFeatureAdapter2 adapter;
  private final int position;

  FeatureDeleteClickListener(DinnerFeatureAdapter2 adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.activity.menuList.remove(position);
    adapter.activity.featureListAdapter.notifyDataSetChanged();
  }
}
