/*
 * Copies the promo list view and the title view of a MyPromoCodeActivity into its fields through a
 * required lookup and cast, so binding fails when either ID is missing from the layout.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class MyPromoCodeActivity$$ViewBinder<T extends MyPromoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promo_listView, "field 'promo_listView'");
    target.promo_listView = finder.castView(view, R.id.promo_listView, "field 'promo_listView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clears both bound fields so the activity stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.promo_listView = null;
    target.title = null;
  }
}
