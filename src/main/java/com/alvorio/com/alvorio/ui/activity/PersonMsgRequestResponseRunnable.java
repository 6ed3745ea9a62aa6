/*
 * On a response, hides the loading dialog and calls logoutAndExit only when a bean was parsed. The
 * code is not checked, so any parsed reply exits, while a null bean leaves the screen open.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.BaseBean;

class PersonMsgRequestResponseRunnable implements Runnable {
    final PersonMsgRequestCallback parent;
    final BaseBean bean;

    PersonMsgRequestResponseRunnable(PersonMsgRequestCallback _parent, BaseBean _bean){
        parent = _parent;
        bean = _bean;
    }
    @Override
    public void run() {
        parent.activity.dismissLoading();
        if(bean != null){
            parent.activity.logoutAndExit();
        }
    }
}
