/*
 * Toggles a taste tag when its button is tapped, using the button text as the key. It keeps
 * activity.selected, the activity's taste text and the button's selected state in step.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.Button;

/**
 * Taste button click listener
 */
class TastePreferenceClickListener implements View.OnClickListener {

    final TastePreferenceActivity activity;

    TastePreferenceClickListener(TastePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Button tag = (Button) v;
        String tagName = tag.getText().toString();
        // Membership is decided by the visible label, so two buttons with the same text toggle the
        // same entry.
        if (activity.selected.contains(tagName)) {
            activity.selected.remove(tagName);
            activity.removeTaste(tagName);
            tag.setSelected(false);
        } else {
            activity.selected.add(tagName);
            // The name is appended with a leading space, while removeTaste above receives the bare
            // name.
            activity.appendTaste(" " + tagName);
            tag.setSelected(true);
        }
    }
}
