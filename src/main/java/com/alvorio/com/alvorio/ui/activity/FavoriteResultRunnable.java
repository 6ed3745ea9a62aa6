/*
 * Applies the result of a favorite toggle. On code 200 it posts a SavedDinner event on the default
 * EventBus, sets dinnerDetail's favorite flag and redraws the icon. The server message is toasted
 * for any non-null result.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.SavedDinner;
import com.alvorio.com.alvorio.utils.ToastUtils;

import de.greenrobot.event.EventBus;

class FavoriteResultRunnable implements Runnable {
    final DinnerDetailCallback callback;
    final BaseBean result;

    FavoriteResultRunnable(DinnerDetailCallback callback, BaseBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        if (result != null) {
            if (result.getCode() == 200) {
                EventBus.getDefault().post(new SavedDinner());
                // isFavorited is read here but not changed: false sets the flag to 1 and true sets
                // it to -1.
                if(!callback.activity.isFavorited){
                    callback.activity.dinnerDetail.setIsFavorite(1);
                    callback.activity.updateFavoriteIcon();
                }else{
                    callback.activity.dinnerDetail.setIsFavorite(-1);
                    callback.activity.updateFavoriteIcon();
                }

            }
            ToastUtils.showToast(MyApplication.getContext(), result.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
