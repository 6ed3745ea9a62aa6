/*
 * Handles dinner search results. It hides the dialog, ends load-more for the dinner list, records
 * the server's hit filter and passes the items to the activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;

import com.alvorio.com.alvorio.bean.BaseControllerBean;
import com.alvorio.com.alvorio.bean.SearchDinnerBean;

import java.util.List;

class SearchDinnerController extends BaseControllerBean {
    final SearchActivity activity;
    SearchDinnerController(SearchActivity activity,Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(Object data) {
        handleDinnerResult((SearchDinnerBean.SearchDinnerBeanData) data);
    }

    public void handleDinnerResult(SearchDinnerBean.SearchDinnerBeanData data) {
        dismissDialog();
        activity.stopLoadMore(false);
        if (data.getCode() == 200) {
            // A hit of -1 leaves the page and the filter unchanged. Otherwise, the first result
            // after a text change, when SearchTextWatcher has set enableLoadMore to true, resets
            // the page to 1 and clears the flag once, so later pages keep counting; for example,
            // hit 2 after typing gives page 1 and filterType 2.
            if (data.data.hit != -1) {
                if (activity.enableLoadMore) {// 重置页面
                    activity.page = 1;
                    activity.enableLoadMore = false;
                }
                activity.filterType = data.data.hit;
            }
            List<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem> dinnerItems = data.data.list;
            activity.onDinnerResult(dinnerItems);
        } else {
            onLoadError(data.getMsg());
        }
    }
}
