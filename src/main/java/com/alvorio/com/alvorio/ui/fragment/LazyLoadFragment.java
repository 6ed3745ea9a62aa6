/*
 * Base fragment for pages whose data loads when they become visible, driven by the user-visible
 * hint that view pagers set.
 */
package com.alvorio.com.alvorio.ui.fragment;

/**
 * 懒加载fragment
 */

public abstract class LazyLoadFragment extends BaseFragment {
  protected boolean visibleToUser;

  /**
   * 监听Fragment是否可见
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint is read back after the super call, and loadData runs on every switch to visible,
    // not only the first.
    if (getUserVisibleHint()) {
      visibleToUser = true;
      onVisible();
    } else {
      visibleToUser = false;
      onInvisible();
    }
  }

  protected void onVisible() {
    loadData();
  }

  protected void onInvisible() {
  }

  /**
   * 加载数据
   */
  protected abstract void loadData();
}
