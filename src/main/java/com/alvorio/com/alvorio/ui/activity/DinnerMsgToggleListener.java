/*
 * Copies the toggle state into the activity's preOrder field as an int: 1 when switched on, 0 when
 * off.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.zcw.togglebutton.ToggleButton;

class DinnerMsgToggleListener implements ToggleButton.OnToggleChanged {
    final CreateDinnerMsgActivity activity;

    DinnerMsgToggleListener(CreateDinnerMsgActivity createChefDinnerMsgActivity) {
        activity = createChefDinnerMsgActivity;
    }

    @Override
    public void onToggle(boolean preOrder) {
        activity.preOrder = preOrder ? 1 : 0;
    }
}
