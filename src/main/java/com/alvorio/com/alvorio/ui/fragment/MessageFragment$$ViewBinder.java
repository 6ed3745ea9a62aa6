package com.alvorio.com.alvorio.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_choice, "field 'choiceListView'");
    target.choiceListView = (RecyclerView) finder.castView(view, R.id.rl_choice, "field 'choiceListView'");
  }

  @Override public void unbind(T target) {
    target.choiceListView = null;
  }
}
