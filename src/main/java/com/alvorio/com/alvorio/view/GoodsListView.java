/*
 * View callbacks to show a list of GoodsListMobile items and to clear that list.
 */
package com.alvorio.com.alvorio.view;

import com.alvorio.com.alvorio.bean.GoodsListMobile;

import java.util.List;

/**
 * 商品列表
 */

public interface GoodsListView extends BaseView{
    void showGoodsList(List<GoodsListMobile> goodsList);
    void clearGoodsList();
}
