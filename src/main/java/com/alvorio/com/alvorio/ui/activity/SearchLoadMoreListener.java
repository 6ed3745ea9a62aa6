/*
 * Requests the next page of the current search text when the list asks for more.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class SearchLoadMoreListener implements OnLoadMoreListener {
    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so being on page 1 requests page 2; pageIndex
        // is reset to 1 each time.
        activity.page++;
        activity.pageIndex = 1;
        activity.searchKeyword(activity.searchEdit.getText().toString(), activity.page + "", activity.pageSize + "", activity.filterType);
    }
}
