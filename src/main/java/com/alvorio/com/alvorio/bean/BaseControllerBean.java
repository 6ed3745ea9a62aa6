/*
 * Base load callback for the IBaseControllerBean hooks: success, error and empty each first close
 * the loading dialog that showDialog may have opened. The Activity given to the constructor is
 * used only to build that dialog. An override that skips the super call leaves the dialog on
 * screen. The code and msg fields are plain holders that the hooks never read.
 */
package com.alvorio.com.alvorio.bean;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.LoadingDialog;

/**
 * 控制器基类
 *
 * @param <T> data类型
 */
public class BaseControllerBean<T> implements IBaseControllerBean<T> {
    private Activity ctx;
    private int code;
    private String msg;
    protected static final int success = 1;
    protected static final int error = 0;
    protected static final int empty = 2;

    protected LoadingDialog mDialog;

    public BaseControllerBean(Activity ctx) {
        this.ctx = ctx;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void showDialog(String message) {
        // A new dialog is built only when none exists or the last one is hidden, so a call made
        // while one is showing keeps the first message.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new LoadingDialog(ctx, R.style.pop_dialog, message, false, false);
            mDialog.show();
        }
    }

    @Override
    public void onLoadSuccess(T data) {
        dismissDialog();
    }

    @Override
    public void onLoadError(String msg) {
        dismissDialog();
        // A null or empty message falls back to a fixed network-failure text; any other message is
        // shown as given.
        if (TextUtils.isEmpty(msg)){
            ToastUtils.showToast(MyApplication.getContext(), "网络连接失败", Toast.LENGTH_SHORT);
        }else {
            ToastUtils.showToast(MyApplication.getContext(), "" + msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDataEmpty() {
        dismissDialog();
    }

}
