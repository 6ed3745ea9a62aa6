/*
 * Fills a ChefGoodsListAdapter.ViewHolder from a row view and clears it again. bind looks up each
 * required id in source, failing if one is absent, and casts it to the field's type. unbind nulls
 * the same five fields so the holder keeps no views.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class ChefGoodsListAdapter$ViewHolder$$ViewBinder<T extends ChefGoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.tv_goods_name, "field 'goodsName'");
    // The goodsPrice field is bound to the subtitle view, and the adapter writes the goods
    // subtitle into it.
    view = finder.findRequiredView(source, R.id.tv_goods_subtitle, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.tv_goods_subtitle, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.img_goods, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.img_goods, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_buy, "field 'goodsBuy'");
    target.goodsBuy = finder.castView(view, R.id.tv_goods_buy, "field 'goodsBuy'");
    // No cast is needed because v_bottom_line is declared as a plain View.
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.v_bottom_line = view;
  }

  @Override public void unbind(T target) {
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsImg = null;
    target.goodsBuy = null;
    target.v_bottom_line = null;
  }
}
