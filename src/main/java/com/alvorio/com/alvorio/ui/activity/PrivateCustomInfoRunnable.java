/*
 * Applies the base-info response on the UI thread. Loading is hidden first; then a 200 stores the
 * data and binds it to the screen, while any other code toasts the server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class PrivateCustomInfoRunnable implements Runnable {
    final PrivateCustomBaseInfoBaseBean PrivateCustomBaseInfoBaseBean;
    final PrivateCustomInfoCallback PrivateCustomInfoCallback;

    PrivateCustomInfoRunnable(PrivateCustomInfoCallback PrivateCustomInfoCallback, PrivateCustomBaseInfoBaseBean PrivateCustomBaseInfoBaseBean) {
        this.PrivateCustomInfoCallback=PrivateCustomInfoCallback;
        this.PrivateCustomBaseInfoBaseBean = PrivateCustomBaseInfoBaseBean;
    }

    @Override
    public void run () {
        // Dismissed first, so the indicator ends on every path, including a null bean.
        PrivateCustomInfoCallback.activity.dismissLoading();
        // A null bean ends here with no toast and no error view, leaving the screen as it was.
        if(PrivateCustomBaseInfoBaseBean!=null){
            if (200==PrivateCustomBaseInfoBaseBean.getCode()){
                // Data is stored before bindBaseInfo is called; unlike the profile load, a 200 is
                // accepted even with null data.
                PrivateCustomInfoCallback.activity.baseInfo=PrivateCustomBaseInfoBaseBean.getData();
                PrivateCustomInfoCallback.activity.bindBaseInfo();

            }else{
                ToastUtils.showToast(MyApplication.getInstance(),PrivateCustomBaseInfoBaseBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
