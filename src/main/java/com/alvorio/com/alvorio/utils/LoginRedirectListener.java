package com.alvorio.com.alvorio.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.alvorio.com.alvorio.ui.activity.LoginActivity;

/**
 * "去登录" of the login prompt: opens the login screen, which returns to the caller afterwards.
 */
class LoginRedirectListener implements DialogInterface.OnClickListener {
    final Activity activity;

    LoginRedirectListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("loginFlag", 1));
    }
}
