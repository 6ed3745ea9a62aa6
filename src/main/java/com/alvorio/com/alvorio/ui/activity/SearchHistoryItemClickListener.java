/*
 * Clicking a history row puts that entry in the search field, moves the cursor to its end and
 * searches it with the activity's current page, page size and filter type.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String keywords = activity.displayHistory.get(i);
        activity.searchEdit.setText(keywords + "");
        // Setting the selection at the text's length places the cursor after the last character.
        activity.searchEdit.setSelection(keywords.length());
        activity.searchKeyword(keywords, activity.page + "", activity.pageSize + "", activity.filterType);
    }
}
