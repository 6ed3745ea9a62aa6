/*
 * Fetches the next comment page when the list asks for more. page advances first, and refreshType
 * 1 tells the result handlers to append and to undo the advance on failure.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener;

class GoodsCommentLoadMoreListener implements OnLoadMoreListener {
    final GoodsCommentActivity activity;

    GoodsCommentLoadMoreListener(GoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        activity.page += 1;

        activity.refreshType = 1;
        activity.requestComments();
    }
}
