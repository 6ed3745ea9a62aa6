/*
 * Applies a parsed campaign response on the UI thread. On code 200 it appends any returned
 * campaigns and refreshes the list; on any other code it shows the server message; on a null bean
 * it shows a generic failure toast.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CampaignBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CampaignResultRunnable implements Runnable {

    final CampaignCallback callback;
    final CampaignBean bean;

    CampaignResultRunnable(CampaignCallback callback, CampaignBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 判断返回数据是否为null
        if (bean != null) {
            switch (bean.getCode()) {
                case 200:// 正常响应
                    callback.fragment.loadingLayout.setLoading(false);
                    // Empty or missing data still turns loading off, so the list simply shows no
                    // rows.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        callback.fragment.campaigns.addAll(bean.getData());
                    }
                    callback.fragment.adapter.notifyDataSetChanged();
                    callback.fragment.hideLoading();
                    break;

                // On a non-200 code the loading layout is left unchanged and only the message
                // appears.
                default:
                    ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
                    break;
            }
        } else {
            ToastUtils.showToast(MyApplication.getInstance(), "数据获取失败", Toast.LENGTH_SHORT);
        }

    }
}
