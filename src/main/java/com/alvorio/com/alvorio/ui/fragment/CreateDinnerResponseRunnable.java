/*
 * Handles a parsed create-dinner reply on the UI thread. The dialog is always closed first, and
 * then a code of 200 opens CreateDinnerActivity for the new dinner.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.CreateDinnerBean;
import com.alvorio.com.alvorio.ui.activity.CreateDinnerActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CreateDinnerResponseRunnable implements Runnable {
    final CreateDinnerCallback callback;
    final CreateDinnerBean bean;

    CreateDinnerResponseRunnable(CreateDinnerCallback callback, CreateDinnerBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    public void run() {
        callback.chefFragment.dismissDialog();
        // A null bean ends silently; any other code shows the server's message and leaves the user
        // on the list.
        if (bean == null || 200 != bean.getCode()) {
            if (bean != null) {
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
            return;
        }
        // On success the shared pending counter is set to 1, and a detail bean carrying only the
        // returned id is passed as the chefDinner extra.
        AppConstants.pendingCount = 1;
        ChefDinnerDetailDataBean newDinnerData = new ChefDinnerDetailDataBean();
        newDinnerData.setId(bean.getData());
        callback.chefFragment.startActivity(new Intent(callback.chefFragment.getActivity(), CreateDinnerActivity.class).putExtra("chefDinner", newDinnerData));
    }
}
