/*
 * Binds OrderMainFragment's three tab frames by id and nulls them on unbind. The goingFl field is
 * read from R.id.no_going_fl, while the other two fields share their ids' names.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class OrderMainFragment$$ViewBinder<T extends OrderMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the three ids stops binding with that
    // field's description.
    view = finder.findRequiredView(source, R.id.no_going_fl, "field 'goingFl'");
    target.goingFl = finder.castView(view, R.id.no_going_fl, "field 'goingFl'");
    view = finder.findRequiredView(source, R.id.cancel_fl, "field 'cancelFl'");
    target.cancelFl = finder.castView(view, R.id.cancel_fl, "field 'cancelFl'");
    view = finder.findRequiredView(source, R.id.complete_fl, "field 'completeFl'");
    target.completeFl = finder.castView(view, R.id.complete_fl, "field 'completeFl'");
  }

  @Override public void unbind(T target) {
    target.goingFl = null;
    target.cancelFl = null;
    target.completeFl = null;
  }
}
