/*
 * Applies a loaded dinner detail on the UI thread. The loading layout is switched off first. A 200
 * response with data is stored in dinnerDetail, and every section of the page is filled from it.
 * Any other code toasts the server message. A null bean or null data leaves the page empty after
 * the loader closes.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.DinnerDetailBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerDetailFetchResponseRunnable implements Runnable {
    final DinnerDetailFetchCallback callback;
    final DinnerDetailBean detailBean;

    DinnerDetailFetchResponseRunnable(DinnerDetailFetchCallback callback, DinnerDetailBean detailBean) {
        this.callback = callback;
        this.detailBean = detailBean;
    }

    @Override
    public void run() {
        callback.activity.loadingLayout.showLoading(false);
        callback.activity.dismissLoading();
        if (detailBean != null) {
            if (200 == detailBean.getCode()) {
                // dinnerDetail is set before the section calls, and DinnerDetailScrollListener and
                // DinnerTimeSelectListener also read this field.
                callback.activity.dinnerDetail = detailBean.getData();
                if (callback.activity.dinnerDetail != null) {
                    callback.activity.loadDinnerEaters(callback.activity.dinnerDetail.getDinnerTimeId());
                    callback.activity.bindDinnerData();
                    callback.activity.addTags(callback.activity.dinnerDetail.getTag());
                    // One WRAP_CONTENT params object, with 5-pixel top and bottom margins, is
                    // shared by the menu rows and the amenity rows.
                    LinearLayout.LayoutParams lp_match = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp_match.setMargins(0, 5, 0, 5);
                    callback.activity.addMenuItems(callback.activity.dinnerDetail.getMenuList(), lp_match);
                    callback.activity.setupAmenities(callback.activity.dinnerDetail.getAmenitiesrelationList(), lp_match);
                    callback.activity.fillRuleInfo(callback.activity.dinnerDetail);

                }
            } else {
                ToastUtils.showToast(MyApplication.getContext(), detailBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
