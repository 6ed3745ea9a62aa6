/*
 * Page that inflates the private-custom content layout holding a view pager and keeps the inflated
 * root across onCreateView calls, as the profile tab does.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvorio.com.alvorio.R;

import java.util.ArrayList;

public class PrivateCustomContentFragment extends BaseFragment2 {
  private View rootView;
  private ArrayList<Fragment> fragments;
  private ViewPager viewPager;

  @android.support.annotation.Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_private_custom_content, container, false);
      initViews(rootView);
    } else {
      // On reuse the cached root is detached from its old parent first, since a view can belong to
      // only one parent.
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    }
    return rootView;
  }

  private void initViews(View rootView) {
    viewPager = (ViewPager) rootView.findViewById(R.id.vp_pc);
    fragments = new ArrayList<>();
  }
}
