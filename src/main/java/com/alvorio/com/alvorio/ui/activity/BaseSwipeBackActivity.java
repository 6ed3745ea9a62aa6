/*
 * Base activity built on the swipe-back library, following the same lifecycle pattern as
 * BaseActivity. It registers with MyApplication on create, unregisters on finish and on destroy,
 * reports resume and pause to the analytics agent, and pauses and destroys Glide requests when
 * finishing. It also holds a single loading dialog, and here dismissLoading is public so other
 * classes can hide it.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.LoadingDialog;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseSwipeBackActivity extends SwipeBackActivity {
    /**
     * 对话框
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run after super.onCreate, which sets up the swipe-back layout that this call
        // configures.
        getSwipeBackLayout().setEdgeSize(60);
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
    public void dismissLoading() {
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
        // Keeps the open dialog if one is showing; otherwise builds and shows a new one with this
        // message.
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        System.gc();
    }
}
