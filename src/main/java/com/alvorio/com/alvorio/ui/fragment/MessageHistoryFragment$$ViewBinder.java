/*
 * Binds MessageHistoryFragment's list view and loading layout to views found by id in the source,
 * and nulls both fields on unbind so the fragment keeps no stale views.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class MessageHistoryFragment$$ViewBinder<T extends MessageHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the given field description if the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.mLoadingLayout = null;
  }
}
