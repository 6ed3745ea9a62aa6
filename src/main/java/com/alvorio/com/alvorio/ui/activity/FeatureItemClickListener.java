/*
 * Opens the feature menu at the bound position in CreateChefAddFeatureMenuActivity, using request
 * code 6.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class FeatureItemClickListener implements View.OnClickListener {
  private final DinnerFeatureAdapter2 adapter;
  private final int position;

  FeatureItemClickListener(DinnerFeatureAdapter2 adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    // The position is stored before launching. The entry travels as a Serializable extra, and
    // unlike the environment grid no isEnvironment flag is sent.
    adapter.activity.selectedIndex = position;
    adapter.activity.startActivityForResult(new Intent(adapter.activity
        .getBaseContext(), CreateChefAddFeatureMenuActivity.class)
        .putExtra("featureMenu", (Serializable) adapter.activity.menuList.get(position)), 6);
  }
}
