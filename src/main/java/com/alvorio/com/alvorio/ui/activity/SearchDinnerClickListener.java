/*
 * Opens DinnerDetailActivity for a tapped dinner in SearchActivity's results, passing its id as
 * "dinnerId". It then logs a "dinnerlistsearchtag" analytics event through Umeng's MobclickAgent.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Adapter data click
 */
class SearchDinnerClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchDinnerClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // As with the chef list, the first two positions map to no result; a tap at position 2
        // reads dinnerResults[0].
        if (position > 1) {
            activity.pageIndex = 0;
            activity.startActivity(new Intent(activity,
                    DinnerDetailActivity.class).putExtra("dinnerId",
                    activity.dinnerResults.get(position - 2).id));
            // The analytics event is recorded only after the detail screen has been started, and
            // only for taps on positions above 1.
            com.umeng.analytics.MobclickAgent.onEvent(activity.getBaseContext(), "dinnerlistsearchtag");
        }
    }
}
