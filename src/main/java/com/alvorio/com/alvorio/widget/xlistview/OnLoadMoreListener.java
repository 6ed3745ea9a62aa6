/*
 * The callback XListView makes when it starts loading the next page.
 */
package com.alvorio.com.alvorio.widget.xlistview;

/** 上拉加载更多 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
