/*
 * Copies a fetched shop profile into the activity's chelfBean on the UI thread and then redraws
 * the form.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.ChelfBaseBean;
import com.alvorio.com.alvorio.bean.ChelfServiceBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class ChelfDetailResultRunnable implements Runnable {
  private final ChelfDetailCallback parent;
  private final ChelfBaseBean result;

  ChelfDetailResultRunnable(ChelfDetailCallback parent, ChelfBaseBean result) {
    this.parent = parent;
    this.result = result;
  }

  @Override public void run() {
    if (result != null) {
      // Both a 200 code and non-null data are needed. A 200 reply without data falls to the else
      // branch and toasts the server's message.
      if (200 == result.getCode() && result.getData() != null) {
        ChelfServiceBean shopInfo = result.getData();
        parent.activity.chelfBean.setConverurl(shopInfo.getConverurl());
        parent.activity.chelfBean.setEnvironment(shopInfo.getEnvironment());
        parent.activity.chelfBean.tagsTran(shopInfo.getTag());
        parent.activity.chelfBean.setIntroduce(shopInfo.getIntroduce());
        parent.activity.chelfBean.setShopName(shopInfo.getShopName());
        parent.activity.chelfBean.setMenu(shopInfo.getMenu());
        // Runs only after all six fields are copied, so the views read the complete bean.
        parent.activity.fillViews();
      } else {
        ToastUtils.showToast(MyApplication.getInstance(), result.getMsg(), Toast.LENGTH_SHORT);
      }
    }
    // Dismissed last and on every path; for a null result this is the only visible effect.
    parent.activity.dismissLoading();
  }
}
