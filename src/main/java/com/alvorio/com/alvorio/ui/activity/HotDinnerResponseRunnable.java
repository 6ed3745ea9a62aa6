/*
 * Applies a parsed dinner-list page to another user's dinner screen on the UI thread, replacing
 * the rows on refresh and appending them on load-more.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.bean.IndexHotDinner;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class HotDinnerResponseRunnable implements Runnable {
    final HotDinnerCallback2 parent;
    final IndexHotDinner dinner;

    HotDinnerResponseRunnable(HotDinnerCallback2 _parent, IndexHotDinner _dinner){
        parent = _parent;
        dinner = _dinner;
    }

    @Override
    public void run() {
        parent.activity.onLoadComplete();
        // A null result only ends loading; no toast is shown.
        if(dinner != null){
            if(200 == dinner.getCode()){
                List<HotDinnerData> data = dinner.getData();
                // The refresh listener sets loadMode to 0 and load-more sets it to 1, so only a
                // refresh clears the old rows before the new page is added.
                if(parent.activity.loadMode == 0){
                    parent.activity.dinnerList.clear();
                }

                if(data != null && data.size() > 0){
                    parent.activity.dinnerList.addAll(data);
                }
                parent.activity.dinnerAdapter.notifyDataSetChanged();
                parent.activity.listView.stopLoadMore();
                // A page with fewer than 10 items counts as the last one. For example, 7 rows
                // returned gives 7 < 10, so the footer is marked as having no more data. Exactly
                // 10 rows leave load-more enabled, and so does a non-200 code.
                if(data == null || data.size()<10){
                    parent.activity.listView.setNoMoreData();
                }
            }else{
                ToastUtils.showToast(
                        MyApplication.getInstance(),
                        dinner.getMsg(), 0);
            }
        }
    }
}
