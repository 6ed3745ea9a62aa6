/*
 * View callbacks to display a ChefDetailBean and to report that data has loaded.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.ChefDetailBean;

/**
 * 私厨详情
 */

public interface ChefDetailView extends BaseView {
    void showChefDetail(ChefDetailBean mBean);
    void onDataLoaded();
}
