/*
 * Loads the next page when the list asks for more. It increments pageNo and sets loadMode to 1, so
 * HotDinnerResponseRunnable appends instead of clearing; both fields must be set before
 * loadDinners starts the request.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class OtherUserDinnerLoadMoreListener implements OnLoadMoreListener {
    final OtherUserDinnerActivity activity;

    OtherUserDinnerLoadMoreListener(OtherUserDinnerActivity _activity){
        activity = _activity;
    }
    @Override
    public void onLoadMore() {
        activity.pageNo ++;
        activity.loadMode = 1;
        activity.loadDinners();
    }
}
