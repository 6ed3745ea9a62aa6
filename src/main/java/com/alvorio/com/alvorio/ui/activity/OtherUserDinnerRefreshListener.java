/*
 * Restarts the list on pull-to-refresh. It resets pageNo to 1 and sets loadMode to 0, so the
 * response clears the old rows, and shows the list footer again before calling loadDinners.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class OtherUserDinnerRefreshListener implements OnRefreshListener{
    final OtherUserDinnerActivity activity;

    OtherUserDinnerRefreshListener(OtherUserDinnerActivity _activity){
        activity = _activity;
    }
    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadMode = 0;
        activity.listView.showFooter();
        activity.loadDinners();
    }
}
