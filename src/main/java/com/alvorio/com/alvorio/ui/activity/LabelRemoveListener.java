/*
 * Uses the size-change callback to delete a label: w is taken as the index into the activity's
 * labels, and h is ignored. The label adapter then redraws.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.callback.SizeChangeListener;

class LabelRemoveListener implements SizeChangeListener {
  private final CreateChelfAddLabelActivity activity;

  LabelRemoveListener(CreateChelfAddLabelActivity activity) {
    this.activity = activity;
  }

  @Override public void onSizeChanged(int w, int h) {
    activity.labels.remove(w);
    activity.labelAdapter.notifyDataSetChanged();
  }
}
