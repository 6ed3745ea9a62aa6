/*
 * Drives a splash countdown. Each tick shows the whole seconds left on a TextView. On finish it
 * opens ChelfMainActivity when the current version stored in UserPrefs is above zero, and
 * HomeActivity otherwise, then finishes the splash activity.
 */
package com.alvorio.com.alvorio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alvorio.com.alvorio.ui.activity.ChelfMainActivity;
import com.alvorio.com.alvorio.ui.activity.HomeActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;

public class SplashCountDownTimer extends CountDownTimer {


	private TextView textView;
	private Context context;


	/**
	 * context must be an Activity, because onFinish casts it in order to finish it.
	 */
	public SplashCountDownTimer(long millisInFuture, long countDownInterval,
			TextView textView , Context context) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.context = context;

	}


	@Override
	public void onFinish() {
		// getCurrentVersion defaults to 0, so when no version was ever saved the user goes to
		// HomeActivity.
		if (UserPrefs.getInstance(MyApplication.getInstance()).getCurrentVersion()>0){

			context.startActivity(new Intent(context,ChelfMainActivity.class));
		}else{
			context.startActivity(new Intent(context,HomeActivity.class));
		}
		((Activity)context).finish();
		System.gc();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setText(""+millisUntilFinished/1000);
	}

}
