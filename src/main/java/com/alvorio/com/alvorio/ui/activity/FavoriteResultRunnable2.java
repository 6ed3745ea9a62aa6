/*
 * Applies the favorite toggle result on the UI thread after dismissing loading. A 200 reply
 * broadcasts SavedAlvorio on the EventBus and flips detailData.isFavorite, and any non-null reply
 * shows its message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.utils.ToastUtils;

import de.greenrobot.event.EventBus;

class FavoriteResultRunnable2 implements Runnable {
    final FavoriteCallback2 callback;
    final BaseBean bean;

    FavoriteResultRunnable2(FavoriteCallback2 favoriteCallback2, BaseBean baseBean) {
        this.callback = favoriteCallback2;
        this.bean = baseBean;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        if (this.bean == null) {
            return;
        }
        if (this.bean.getCode() == 200) {
            EventBus.getDefault().post(new SavedAlvorio());
            // The new value is the opposite of activity.isFavorite: true gives -1, false gives 1.
            // updateFavoriteIcon then redraws from it.
            if (this.callback.activity.isFavorite) {
                this.callback.activity.detailData.isFavorite = -1;
                this.callback.activity.updateFavoriteIcon();
            } else {
                this.callback.activity.detailData.isFavorite = 1;
                this.callback.activity.updateFavoriteIcon();
            }
        }
        // This also runs on success, so a 200 reply shows its msg too.
        ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
    }
}
