/*
 * Handles taps on the environment grid: the last cell opens image selection, and every other cell
 * opens its entry for editing.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FeatureGridItemClickListener implements AdapterView.OnItemClickListener {
  private final CreateChelfDataActivity activity;

  FeatureGridItemClickListener(CreateChelfDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // With 4 entries, position 3 starts SelectImgActivity with type "2" and request 7. Positions 0
    // to 2 record selectedIndex and open the editor with request 8 and isEnvironment true.
    if (position == activity.environmentList.size() - 1) {
      activity.startActivityForResult(new Intent(activity.getBaseContext(), SelectImgActivity.class)
          .putExtra("type", "2"), 7);
    } else {
      activity.selectedIndex = position;
      activity.startActivityForResult(new Intent(activity
          .getBaseContext(), CreateChefAddFeatureMenuActivity.class)
          .putExtra("featureMenu", (Serializable) activity.environmentList.get(position))
          .putExtra("isEnvironment", true), 8);
    }
  }
}
