/*
 * Wires a DinnerEaterAdapter.ViewHolder to its row views. bind looks up the avatar and order-count
 * views by resource ID in the source and stores them in the holder's fields. unbind sets both
 * fields back to null.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class DinnerEaterAdapter$ViewHolder$$ViewBinder<T extends DinnerEaterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent, and its error message quotes the field
    // description.
    view = finder.findRequiredView(source, R.id.eater_avatar, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.eater_avatar, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_item_order_count, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_item_order_count, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    target.circleImageView = null;
    target.mTextView = null;
  }
}
