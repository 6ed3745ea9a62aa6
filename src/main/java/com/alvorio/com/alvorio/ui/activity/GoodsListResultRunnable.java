/*
 * Applies a parsed goods-list page to GoodsListActivity on the UI thread. On code 200 it stops the
 * refresh and loading indicators, resets the footer and loading flag, merges the page according to
 * appendMode and notifies the adapter. A null bean or any other code calls showLoadError.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.GoodsListMobile;
import com.alvorio.com.alvorio.bean.GoodsListMobileBean;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

import java.util.ArrayList;

class GoodsListResultRunnable implements Runnable {
    final GoodsListCallback callback;
    final GoodsListMobileBean bean;

    GoodsListResultRunnable(GoodsListCallback callback, GoodsListMobileBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean != null) {
            if (200 == bean.getCode()) {
                callback.activity.refreshLayout.setRefreshing(false);
                callback.activity.loadingLayout.setLoading(false);
                // loading is cleared on each successful page and set again below only if that page
                // is short, so it ends up marking whether the last page has been reached.
                callback.activity.loading = false;
                LoadingFooterHelper.setFooterState(callback.activity.recyclerView, LoadingFooter.State.Normal);

                ArrayList<GoodsListMobile> data = bean.getData();

                // appendMode 0 means the first page or a refresh, which replaces the list.
                // Otherwise the page is appended.
                if (callback.activity.appendMode == 0) {
                    callback.activity.goodsList.clear();
                }

                if (data != null && data.size() > 0) {
                    callback.activity.goodsList.addAll(data);
                }

                // Fewer than 10 items marks the final page: the footer switches to TheEnd and the
                // scroll listener stops paging. A null data list skips this check and leaves the
                // footer Normal.
                if (data != null && data.size() < 10) {
                    callback.activity.loading = true;
                    LoadingFooterHelper.setFooterState(callback.activity.recyclerView, LoadingFooter.State.TheEnd);
                }

                if (callback.activity.appendMode == 0) {
                    callback.activity.goodsAdapter.notifyDataSetChanged();
                } else {
                    // Only the new tail is announced. Example: with 20 items before and 7 added,
                    // goodsList holds 27, so the range starts at 20 with a count of 7.
                    int added = data != null ? data.size() : 0;
                    callback.activity.goodsAdapter.notifyItemRangeInserted(callback.activity.goodsList.size() - added, added);
                }
            } else {
                //显示错误信息
                callback.activity.showLoadError();
            }
        } else {
            //显示错误信息
            callback.activity.showLoadError();
        }
    }
}
