/*
 * Success action for the start-image request. It stores the returned URL in shared preferences
 * under the key that PrivateCustomStartFragment.initViews reads on a later view creation.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.text.TextUtils;

import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.SharedPrefsUtils;

import rx.functions.Action1;

class StartPageImageSaver implements Action1 {
    final PrivateCustomStartFragment fragment;

    StartPageImageSaver(PrivateCustomStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        saveStartPageImage((VertifyBean) o);
    }

    public void saveStartPageImage(VertifyBean data) {
        // A null or empty URL is skipped, so the previously saved image stays in use.
        if (!TextUtils.isEmpty(data.getData())) {
            SharedPrefsUtils.getInstance(MyApplication.getInstance())
                    .putString("private_start_page_img", data.getData());
        }
    }
}
