/*
 * Base FragmentActivity that registers with MyApplication on create and unregisters on both finish
 * and destroy. It reports resume and pause to the analytics agent and manages one loading dialog.
 * finish also dismisses the dialog and pauses and destroys this activity's Glide requests; any
 * exception from Glide is printed rather than thrown.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.LoadingDialog;

public class BaseActivity extends FragmentActivity {
    /**
     * 对话框
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in finish or onDestroy.
        MyApplication.getInstance().addActivity(this);
        System.gc();
    }

    @Override
    public void finish() {
        super.finish();
        dismissLoading();
        try {
            com.bumptech.glide.Glide.with(this).pauseRequests();
            com.bumptech.glide.Glide.with(this).onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().removeActivity(this);
    }


    /**
     * 隐藏本地进度条
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示进度条
     *
     * @param message
     */
    protected void showLoading(String message) {
        // A new dialog is made only when none exists or the last one is hidden, so repeated calls
        // while one is showing keep the first message.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, R.style.pop_dialog, message, true, false);
            loadingDialog.show();
        }
    }


    /**
     * 返回键
     *
     * @param v
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal runs here as well as in finish, so it also happens when the system destroys the
        // activity without finish.
        MyApplication.getInstance().removeActivity(this);
        System.gc();
    }
}
