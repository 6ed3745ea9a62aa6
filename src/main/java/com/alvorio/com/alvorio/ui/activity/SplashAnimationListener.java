/*
 * Chooses the first real screen when the splash animation ends, then closes the splash.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.alvorio.com.alvorio.indicator.AnimationListenerAdapter;
import com.alvorio.com.alvorio.utils.UserPrefs;

class SplashAnimationListener extends AnimationListenerAdapter {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // A current version above 0 in UserPrefs leads to ChelfMainActivity; 0 or less leads to
        // HomeActivity.
        if (UserPrefs.getInstance(MyApplication.getContext()).getCurrentVersion() > 0) {
            activity.startActivity(new Intent(activity.getBaseContext(), ChelfMainActivity.class));
        } else {
            activity.startActivity(new Intent(activity.getBaseContext(), HomeActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return to it.
        activity.finish();
    }
}
