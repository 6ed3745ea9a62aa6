/*
 * Per-interval countdown callback that moves the fragment's progress wheel to the share of the
 * total time already elapsed.
 */
package com.alvorio.com.alvorio.ui.fragment;

import cn.iwgang.countdownview.CountdownView;

class CountdownIntervalListener implements CountdownView.OnCountdownIntervalListener {
  final long totalMillis;
  final PrivateCustomEndFragment fragment;

  CountdownIntervalListener(PrivateCustomEndFragment fragment, long totalMillis) {
    this.fragment = fragment;
    this.totalMillis = totalMillis;
  }

  @Override
  public void onInterval(CountdownView cv, long remainTime) {
    // Dividing by a Double avoids integer division: total 7200000 and remaining 5400000 give
    // 1800000 / 7200000 * 100 = 25.
    fragment.progressWheel.setProgressByPercent((int) ((totalMillis - remainTime) / Double.valueOf(totalMillis) * 100));
  }
}
