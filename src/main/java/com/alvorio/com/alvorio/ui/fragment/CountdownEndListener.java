/*
 * Countdown end callback that switches the owning PrivateCustomEndFragment to its finished state
 * when the timer reaches zero.
 */
package com.alvorio.com.alvorio.ui.fragment;

import cn.iwgang.countdownview.CountdownView;

class CountdownEndListener implements CountdownView.OnCountdownEndListener {
  final PrivateCustomEndFragment fragment;

  CountdownEndListener(PrivateCustomEndFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEnd(CountdownView cv) {
    fragment.showEndState();
  }
}
