/*
 * Applies the favourite toggle result on the UI thread, always dismissing loading. A 200 reply
 * posts an event, sets detailData.isFavorite from the activity's isFavorite flag and repaints the
 * icon, and any non-null reply toasts its message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.utils.ToastUtils;

import de.greenrobot.event.EventBus;

class FavoriteResponseRunnable implements Runnable {
    final BaseBean bean;
    final FavoriteCallback callback;

    FavoriteResponseRunnable(FavoriteCallback favoriteCallback, BaseBean baseBean) {
        this.callback = favoriteCallback;
        this.bean = baseBean;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        if (this.bean != null) {
            if (this.bean.getCode() == 200) {
                // On success SavedAlvorio is posted so other subscribers can refresh.
                EventBus.getDefault().post(new SavedAlvorio());
                // A false flag sets 1 and a true flag sets -1; DinnerScrollListener treats 0 or
                // below as not favourite.
                if (!this.callback.activity.isFavorite) {
                    this.callback.activity.detailData.isFavorite = 1;
                    this.callback.activity.updateFavoriteIcon();
                } else {
                    this.callback.activity.detailData.isFavorite = -1;
                    this.callback.activity.updateFavoriteIcon();
                }
            }

            ToastUtils.showToast(MyApplication.getContext(), this.bean.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
