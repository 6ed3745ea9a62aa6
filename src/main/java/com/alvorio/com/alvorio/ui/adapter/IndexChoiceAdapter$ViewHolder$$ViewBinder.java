/*
 * Connects an IndexChoiceAdapter.ViewHolder to the nine views of a choice row. bind finds each
 * view by resource ID in the source, casts it to the type of the holder field and stores it.
 * unbind clears the same nine fields, so the holder no longer refers to the row's views.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class IndexChoiceAdapter$ViewHolder$$ViewBinder<T extends IndexChoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if an ID is missing, so every ID
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_choice, "field 'choiceImg'");
    target.choiceImg = finder.castView(view, R.id.img_choice, "field 'choiceImg'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'choicePriceTv'");
    target.choicePriceTv = finder.castView(view, R.id.tv_price, "field 'choicePriceTv'");
    view = finder.findRequiredView(source, R.id.iv_address, "field 'choiceAddressTv'");
    target.choiceAddressTv = finder.castView(view, R.id.iv_address, "field 'choiceAddressTv'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'choiceTimeTv'");
    target.choiceTimeTv = finder.castView(view, R.id.iv_time, "field 'choiceTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'choiceTitleTv'");
    target.choiceTitleTv = finder.castView(view, R.id.tv_title, "field 'choiceTitleTv'");
    view = finder.findRequiredView(source, R.id.hot_list_avatar, "field 'choiceHeadImg'");
    target.choiceHeadImg = finder.castView(view, R.id.hot_list_avatar, "field 'choiceHeadImg'");
    view = finder.findRequiredView(source, R.id.iv_dinner_status, "field 'iv_dinner_status'");
    target.iv_dinner_status = finder.castView(view, R.id.iv_dinner_status, "field 'iv_dinner_status'");
    view = finder.findRequiredView(source, R.id.tv_pc_status, "field 'choicePcStatus'");
    target.choicePcStatus = finder.castView(view, R.id.tv_pc_status, "field 'choicePcStatus'");
    view = finder.findRequiredView(source, R.id.rel_main, "field 'rel_main'");
    target.rel_main = finder.castView(view, R.id.rel_main, "field 'rel_main'");
  }

  @Override
  public void unbind(T target) {
    // The fields are nulled in the same set that bind filled; a field added to bind needs a
    // matching line here.
    target.choiceImg = null;
    target.choicePriceTv = null;
    target.choiceAddressTv = null;
    target.choiceTimeTv = null;
    target.choiceTitleTv = null;
    target.choiceHeadImg = null;
    target.iv_dinner_status = null;
    target.choicePcStatus = null;
    target.rel_main = null;
  }
}
