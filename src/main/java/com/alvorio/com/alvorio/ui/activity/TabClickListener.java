/*
 * Marks a tapped city tab in the address dialog as the pending choice, which CityConfirmListener
 * later commits.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

class TabClickListener implements View.OnClickListener {
    final NewPrivateCustomActivity activity;
    final int position;
    final TextView textView;

    TabClickListener(NewPrivateCustomActivity newPrivateCustomActivity, int position, TextView view) {
        this.activity = newPrivateCustomActivity;
        this.position = position;
        this.textView = view;
    }

    @Override
    public void onClick(View view) {
        // 1: 仅抗锯齿；8: 下划线
        if (position != activity.selectedCityIndex && activity.selectedCityIndex != -1) {
            TextView tv = (TextView) activity.addressViews.get(activity.selectedCityIndex);
            tv.setTextColor(activity.getResources().getColor(R.color.black));
            tv.getPaint().setFlags(1);
        }
        // Tapping the committed city again changes nothing, so pendingCityIndex keeps its previous
        // value.
        if (position != activity.selectedCityIndex) {
            activity.pendingCityIndex = position;
            textView.setTextColor(activity.getResources().getColor(R.color.main_color));
            textView.getPaint().setFlags(8);
        }
    }
}
