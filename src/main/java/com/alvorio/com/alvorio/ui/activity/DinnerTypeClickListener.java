/*
 * Makes the clicked dinner type the single selection, redraws the adapter and logs an analytics
 * event.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

class DinnerTypeClickListener implements View.OnClickListener {
    final DinnerTypeAdapter adapter;
    final int position;

    DinnerTypeClickListener(DinnerTypeAdapter dinnerTypeAdapter, int i) {
        adapter=dinnerTypeAdapter;
        position=i;
    }

    @Override
    public void onClick(View v) {
        // Clicking the row that is already selected does nothing: no redraw and no repeated event.
        // Choosing position 2 logs "customdinnertype2".
        if (adapter.activity.selectedDinnerTypeIndex!=position){
            adapter.activity.selectedDinnerTypeIndex=position;
            adapter.notifyDataSetChanged();
            com.umeng.analytics.MobclickAgent.onEvent(adapter.activity.getBaseContext(), "customdinnertype"+position);
        }
    }
}
