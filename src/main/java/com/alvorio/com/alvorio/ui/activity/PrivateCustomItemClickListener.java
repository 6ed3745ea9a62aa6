package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoDataBean;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

/**
 * Holds the bean, grid and index given when it was created, so it must be rebuilt if those change;
 * a click just forwards them to onCookstyleSelected.
 */
class PrivateCustomItemClickListener implements View.OnClickListener {
    final PrivateCustomActivity activity;

    final PrivateCustomBaseInfoDataBean bean;
    final NoScrollGridView gridView;
    final int position;

    PrivateCustomItemClickListener(PrivateCustomActivity PrivateCustomActivity, PrivateCustomBaseInfoDataBean PrivateCustomBaseInfoDataBean, NoScrollGridView noScrollGridView, int area) {
        activity=PrivateCustomActivity;
        bean=PrivateCustomBaseInfoDataBean;
        gridView=noScrollGridView;
        position=area;
    }

    @Override
    public void onClick(View v) {
        activity.onCookstyleSelected(bean,gridView,position);
    }
}
