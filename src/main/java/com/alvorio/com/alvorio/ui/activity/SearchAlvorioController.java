/*
 * Handles search results for the alvorio mode of the search screen. It hides the dialog and ends
 * the list's load-more state, then either hands the item list to the activity or reports the
 * server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;

import com.alvorio.com.alvorio.bean.BaseControllerBean;
import com.alvorio.com.alvorio.bean.SearchAlvorioBean;

import java.util.List;

class SearchAlvorioController extends BaseControllerBean {
    final SearchActivity activity;
    SearchAlvorioController(SearchActivity activity,Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(Object data) {
        handleSearchResult((SearchAlvorioBean.SearchAlvorioBeanData) data);
    }

    public void handleSearchResult(SearchAlvorioBean.SearchAlvorioBeanData data) {
        dismissDialog();
        // This is called with true here and with false in the dinner controller.
        activity.stopLoadMore(true);
        if (data.getCode() == 200) {
            List<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem> alvorioItems = data.data.list;
            // The list is passed on as it is, so a null or empty list is left for onYsjResult to
            // handle.
            activity.onYsjResult(alvorioItems);
        } else {
            onLoadError(data.getMsg());
        }
    }
}
