/*
 * Applies the parsed profile on the UI thread. A code of 200 with data stores that data in the
 * activity and calls showProfile; any other code toasts the server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PersonMsgCenterUserRunnable implements Runnable {
    final  UserInfo UserInfo;
    final PersonMsgCenterUserCallback PersonMsgCenterUserCallback;

    PersonMsgCenterUserRunnable(PersonMsgCenterUserCallback PersonMsgCenterUserCallback, UserInfo UserInfo) {
        this.PersonMsgCenterUserCallback=PersonMsgCenterUserCallback;
        this.UserInfo = UserInfo;
    }

    @Override
    public void run() {
        PersonMsgCenterUserCallback.activity.dismissLoading();
        // A null parse result only hides the loading indicator and shows no toast.
        if (UserInfo!=null){
            if (200==UserInfo.getCode()&&UserInfo.getData()!=null){
                // The data is stored first, so showProfile, which takes no arguments, runs after
                // the field already holds it.
                PersonMsgCenterUserCallback.activity.userInfo=UserInfo.getData();
                PersonMsgCenterUserCallback.activity.showProfile();
            }else{
                ToastUtils.showToast(MyApplication.getInstance(),UserInfo.getMsg(),Toast.LENGTH_SHORT);
            }
        }
    }
}
