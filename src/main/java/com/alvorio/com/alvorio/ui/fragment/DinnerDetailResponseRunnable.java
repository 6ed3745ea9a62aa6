/*
 * Opens CreateDinnerActivity to edit an existing dinner once its details arrive on the UI thread,
 * always closing the dialog first.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.ChefDinnerDetailBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.ui.activity.CreateDinnerActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerDetailResponseRunnable implements Runnable {
    final DinnerDetailCallback callback;
    final ChefDinnerDetailBean bean;

    DinnerDetailResponseRunnable(DinnerDetailCallback callback, ChefDinnerDetailBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    public void run() {
        callback.fragment.dismissDialog();
        // A null bean ends with no message.
        if (bean == null) {
            return;
        }
        if (200 == bean.getCode()) {
            ChefDinnerDetailDataBean detailData = bean.getData();
            // A code of 200 with null data also does nothing.
            if (detailData != null) {
                // The id comes from the request, not the reply, so the editor always gets the id
                // that was asked for.
                detailData.setId(callback.dinnerId);
                System.gc();
                callback.fragment.startActivity(new Intent(callback.fragment.getActivity(), CreateDinnerActivity.class).putExtra("chefDinner", detailData));
            }
        } else {
            // Any code other than 200 shows the server's message instead of opening the editor.
            ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
