/*
 * Applies a parsed catalog response to the catalog screen on the UI thread. It either replaces the
 * list contents and refreshes the adapter, or shows the fixed network-error toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CatalogBaseBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CatalogLoadRunnable implements Runnable {
    final CatalogBaseBean bean;
    final CatalogCallback CatalogCallback;

    CatalogLoadRunnable(CatalogCallback CatalogCallback, CatalogBaseBean CatalogBaseBean) {
        this.CatalogCallback=CatalogCallback;
        bean = CatalogBaseBean;
    }

    @Override
    public void run() {
        // The pull-to-refresh spinner is stopped first, so it ends on every outcome, including a
        // null bean.
        CatalogCallback.activity.swipeRefreshLayout.setRefreshing(false);
        if(bean != null) {
            if(200 == bean.getCode()) {
                // A 200 with null or empty data leaves the current rows untouched and shows no
                // toast.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // Clearing before addAll replaces the rows rather than appending them, and
                    // notifyDataSetChanged then redraws from that same list.
                    CatalogCallback.activity.catalogList.clear();
                    CatalogCallback.activity.catalogList.addAll(bean.getData());
                    CatalogCallback.activity.catalogAdapter.notifyDataSetChanged();
                }
            }else {
                ToastUtils.showToast(CatalogCallback.activity.getApplicationContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(CatalogCallback.activity.getApplicationContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT);
        }
    }
}
