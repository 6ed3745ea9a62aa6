/*
 * Attaches a category row's image view and name view to an IndexChoiceCategoryAdapter.ViewHolder
 * by resource ID during bind, and clears both fields in unbind. findRequiredView throws if either
 * view is missing.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class IndexChoiceCategoryAdapter$ViewHolder$$ViewBinder<T extends IndexChoiceCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_category, "field 'categoryImg'");
    target.categoryImg = finder.castView(view, R.id.img_category, "field 'categoryImg'");
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.tv_category_name, "field 'categoryName'");
  }

  @Override
  public void unbind(T target) {
    target.categoryImg = null;
    target.categoryName = null;
  }
}
