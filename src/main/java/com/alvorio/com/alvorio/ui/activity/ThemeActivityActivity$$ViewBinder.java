/*
 * Butter Knife binder for ThemeActivityActivity. bind looks up the list view, the loading layout
 * and the title by id as required views, casts each one to its field type and assigns it, with the
 * quoted field description used in any lookup or cast error. unbind nulls the same three fields so
 * the activity no longer holds the views.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.LoadingLayout;

public class ThemeActivityActivity$$ViewBinder<T extends ThemeActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_bottom_gridview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.index_bottom_gridview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.mLoadingLayout = null;
    target.title = null;
  }
}
