/*
 * Handles a loaded suggestion list for the search screen. It keeps a separate cache for each of
 * the two search modes and refreshes the shown keyword grid only when the result belongs to the
 * mode that is active now.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;

import com.alvorio.com.alvorio.bean.HotKeywordsBean;
import com.alvorio.com.alvorio.bean.SearchKeyWordsControllerBean;

import java.util.List;

class HotKeywordsController extends SearchKeyWordsControllerBean {
    final SearchActivity activity;
    HotKeywordsController(SearchActivity activity,Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(Object data,boolean isAlvorio) {
        // The base class passes an untyped object, and this cast expects the hot-keyword list
        // type.
        handleHotKeywords((HotKeywordsBean.HotKeywordsList) data, isAlvorio);
    }

    public void handleHotKeywords(HotKeywordsBean.HotKeywordsList data, boolean isAlvorio) {
        dismissDialog();
        if (data.getCode() == 200) {
            List<String> keywordsList = data.data.suggestions;
            // A null or empty list leaves that mode's previous cache untouched, so older
            // suggestions stay in place.
            if (keywordsList != null && keywordsList.size() > 0) {
                if (isAlvorio) {
                    activity.ysjKeywords.clear();
                    activity.ysjKeywords.addAll(keywordsList);
                } else {
                    activity.dinnerKeywords.clear();
                    activity.dinnerKeywords.addAll(keywordsList);
                }
            }
            // The cache is copied into the displayed list only when the result's mode matches the
            // activity's current mode; for example, a dinner result that arrives while isAlvorio
            // is true fills only dinnerKeywords and leaves the grid as it is.
            if (activity.isAlvorio && isAlvorio) {
                activity.keywords.clear();
                activity.keywords.addAll(activity.ysjKeywords);
                activity.keywordAdapter.notifyDataSetChanged();
            }
            if (!activity.isAlvorio && !isAlvorio) {
                activity.keywords.clear();
                activity.keywords.addAll(activity.dinnerKeywords);
                activity.keywordAdapter.notifyDataSetChanged();
            }
        } else {
            // Any code other than 200 passes the server message to the base error handler.
            onLoadError(data.getMsg());
        }
    }
}
