/*
 * Handles a tap on a dinner-type button by making its position the selected one and redrawing the
 * list.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DinnerTypeClickListener2 implements View.OnClickListener {
    final DinnerTypeAdapter2 adapter;
    final int position;

    DinnerTypeClickListener2(DinnerTypeAdapter2 dinnerTypeAdapter2, int i) {
        this.adapter = dinnerTypeAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Tapping the already selected button does nothing. E.g. selection 0, tap 2: the selection
        // becomes 2, rows rebind, and "customdinnertype2" is logged.
        if (this.adapter.activity.selectedDinnerType != this.position) {
            this.adapter.activity.selectedDinnerType = this.position;
            this.adapter.notifyDataSetChanged();
            MobclickAgent.onEvent(this.adapter.activity.getBaseContext(), "customdinnertype" + this.position);
        }
    }
}
