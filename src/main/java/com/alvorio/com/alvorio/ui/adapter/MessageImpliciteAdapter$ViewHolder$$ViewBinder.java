/*
 * Binds a message row's image, title, description, main layout and time views to a
 * MessageImpliciteAdapter.ViewHolder by resource ID, casting each view to its field's type. unbind
 * nulls the same five fields.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class MessageImpliciteAdapter$ViewHolder$$ViewBinder<T extends MessageImpliciteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws and names the quoted field when an ID is missing, so all five IDs
    // must be present in the row layout.
    view = finder.findRequiredView(source, R.id.img_choice, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_choice, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = finder.castView(view, R.id.tv_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.rel_main, "field 'rel_main'");
    target.rel_main = finder.castView(view, R.id.rel_main, "field 'rel_main'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.title = null;
    target.description = null;
    target.rel_main = null;
    target.time = null;
  }
}
