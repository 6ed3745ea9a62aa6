/*
 * Click handler that asks the host NewPrivateCustomActivity to show its consult dialog;
 * PrivateCustomEndFragment attaches it to the cup image once the countdown ends.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.ui.activity.NewPrivateCustomActivity;

class ConfirmClickListener implements View.OnClickListener {
  final PrivateCustomEndFragment fragment;

  ConfirmClickListener(PrivateCustomEndFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ((NewPrivateCustomActivity) fragment.getActivity()).showConsultDialog();
  }
}
