/*
 * Fills a ChefSelectThemeDinnerAdapter.ViewHolder with its six views and clears them in unbind.
 * Each id must be present in the row, or findRequiredView fails. castView fits each view to its
 * field's declared type, while v_bottom_line, a plain View, takes the found view directly.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class ChefSelectThemeDinnerAdapter$ViewHolder$$ViewBinder<T extends ChefSelectThemeDinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dinner_name, "field 'dinnerName'");
    target.dinnerName = finder.castView(view, R.id.tv_dinner_name, "field 'dinnerName'");
    view = finder.findRequiredView(source, R.id.tv_dinner_price, "field 'dinnerPrice'");
    target.dinnerPrice = finder.castView(view, R.id.tv_dinner_price, "field 'dinnerPrice'");
    view = finder.findRequiredView(source, R.id.tv_dinner_date, "field 'dinnerDate'");
    target.dinnerDate = finder.castView(view, R.id.tv_dinner_date, "field 'dinnerDate'");
    view = finder.findRequiredView(source, R.id.img_dinner, "field 'dinnerImg'");
    target.dinnerImg = finder.castView(view, R.id.img_dinner, "field 'dinnerImg'");
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.v_bottom_line = view;
    // selectImg is the view whose selected state the adapter toggles to mark the chosen row.
    view = finder.findRequiredView(source, R.id.img_select, "field 'selectImg'");
    target.selectImg = finder.castView(view, R.id.img_select, "field 'selectImg'");
  }

  @Override public void unbind(T target) {
    target.dinnerName = null;
    target.dinnerPrice = null;
    target.dinnerDate = null;
    target.dinnerImg = null;
    target.v_bottom_line = null;
    target.selectImg = null;
  }
}
