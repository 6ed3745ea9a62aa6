package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.dinner_listView, "field 'dinner_listView'");
    target.dinner_listView = finder.castView(view, R.id.dinner_listView, "field 'dinner_listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nestedscroll, "field 'nestedscroll'");
    target.nestedscroll = view;
  }

  @Override public void unbind(T target) {
    target.mLoadingLayout = null;
    target.dinner_listView = null;
    target.swipeRefreshLayout = null;
    target.nestedscroll = null;
  }
}
