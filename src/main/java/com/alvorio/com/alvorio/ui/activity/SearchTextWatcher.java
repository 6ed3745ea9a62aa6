/*
 * Resets the paging state on every edit of the search text and switches between the keyword grid
 * and the result list for the current mode.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//文本改变，清空列表并隐藏，热词列表显示
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change, even of one character, sets page 1, filter -1 and enableLoadMore true,
        // which lets the dinner controller reset paging on its next hit.
        activity.page = 1;
        activity.filterType = -1;
        activity.enableLoadMore = true;
        int length = s.length();
        // Empty text shows the keyword grid, hides both result lists and empties both result sets,
        // refreshing their adapters.
        if (length == 0) {
            activity.keywordGrid.setVisibility(View.VISIBLE);
            activity.dinnerListView.setVisibility(View.GONE);
            activity.ysjListView.setVisibility(View.GONE);
            activity.ysjResults.clear();
            activity.ysjAdapter.notifyDataSetChanged();

            activity.dinnerResults.clear();
            activity.dinnerAdapter.notifyDataSetChanged();
        } else {
            activity.keywordGrid.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.ysjEmptyView.setVisibility(View.GONE);
            // Text that is not empty hides the grid and both empty views and shows only the
            // current mode's list with its footer; the other list keeps whatever visibility it
            // had.
            if (activity.isAlvorio) {
                activity.ysjListView.showFooter();
                activity.ysjListView.setVisibility(View.VISIBLE);
            } else {
                activity.dinnerListView.showFooter();
                activity.dinnerListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
