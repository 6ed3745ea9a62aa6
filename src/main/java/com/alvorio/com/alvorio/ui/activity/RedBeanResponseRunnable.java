/*
 * Runs on the UI thread and shows the red packet dialog with the response data only when the
 * parsed bean is non-null and its code is 200; every other outcome is ignored without a message.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.bean.RedBean;

class RedBeanResponseRunnable implements Runnable {
    final LuckPackageCallback2 parent;
    final RedBean bean;
    RedBeanResponseRunnable(LuckPackageCallback2 _parent, RedBean _bean){
        parent = _parent;
        bean = _bean;
    }

    @Override
    public void run() {
        if(bean != null){
            if(200 == bean.getCode()){
                parent.activity.showRedPacketDialog(bean.getData());
            }
        }
    }
}
