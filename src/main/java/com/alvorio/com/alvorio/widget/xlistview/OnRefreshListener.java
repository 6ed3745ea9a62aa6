/*
 * The callback XListView makes when a pull-down refresh or an auto refresh starts.
 */
package com.alvorio.com.alvorio.widget.xlistview;

/** 下拉刷新 */
public interface OnRefreshListener {
    void onRefresh();
}
