/*
 * Base for the app's screens: on creation it prepares shared image-loading options and the
 * application's ImageLoader, registers itself with the application, and reports resume and pause
 * to MobclickAgent analytics. Subclasses show a single progress dialog through showDialog and
 * dismissDialog, and leaving the screen dismisses it.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.widget.YSJDialog;

public class BaseActivity extends FragmentActivity {
	public ImageLoader imageLoader;
	public DisplayImageOptions mOptions;
	protected YSJDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
		imageLoader = MyApplication.getInstance().getImageLoader();
		// Every subclass is registered with the application's activity list at creation and leaves
		// it through finish() or onDestroy().
		MyApplication.getInstance().pushAty(this);
	}

	@Override
	public void finish() {
		super.finish();
		// finish() and onDestroy() both dismiss the dialog and call removeAty, so a finished
		// activity reaches removeAty twice.
		dismissDialog();
		MyApplication.getInstance().removeAty(this);
	}

	@Override
	protected void onDestroy() {
		dismissDialog();
		MyApplication.getInstance().removeAty(this);
		super.onDestroy();
	}

	protected void dismissDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	protected void showDialog(String ctx) {
		// A new dialog is built only when none is showing; while one is up, a second call keeps
		// the old dialog and its text.
		if(mDialog == null || !mDialog.isShowing()){
			mDialog = new YSJDialog(this, R.style.pop_dialog, ctx, false, true);
		    mDialog.show();
		}
	}

	public void back(View v) {
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
