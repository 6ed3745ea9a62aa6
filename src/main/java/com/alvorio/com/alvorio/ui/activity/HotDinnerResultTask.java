/*
 * Applies a parsed IndexHotDinner on the UI thread. With code 200 and a non-null list, it stores
 * the list in the activity's dinners and rebuilds the adapter. Any other code toasts the server's
 * message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.bean.IndexHotDinner;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class HotDinnerResultTask implements Runnable {
    final HotDinnerCallback callback;
    final IndexHotDinner dinner;

    HotDinnerResultTask(HotDinnerCallback hotdinnercallback, IndexHotDinner indexhotdinner) {
        callback = hotdinnercallback;
        dinner = indexhotdinner;
    }

    @Override
    public void run() {
        // A null result does nothing at all, not even a toast.
        if (dinner != null) {
            if (200 == dinner.getCode()) {
                List<HotDinnerData> list = dinner.getData();
                // A 200 reply with a null data list leaves the current dinners and adapter
                // unchanged.
                if (list != null) {
                    callback.activity.dinners = list;
                    callback.activity.setupAdapter();
                }
            } else {
                ToastUtils.showToast(MyApplication.getContext(), dinner.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
