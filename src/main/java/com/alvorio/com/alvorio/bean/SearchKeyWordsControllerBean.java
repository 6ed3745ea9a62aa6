/*
 * Controller that keeps a single loading dialog open while a request runs and closes it when a
 * load succeeds, fails or comes back empty. showDialog builds a new LoadingDialog only when none
 * is showing, so repeated calls keep one dialog and ignore the newer text. onLoadError also shows
 * an error toast, falling back to a fixed network-failure message when the text is null or empty.
 */
package com.alvorio.com.alvorio.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.LoadingDialog;

public class SearchKeyWordsControllerBean<T> implements IBaseControllerBean<T> {

	/**
	 * The reference is kept after dismissal; dismissDialog tolerates null, and the next showDialog
	 * replaces the dialog once it is no longer showing.
	 */
	protected LoadingDialog mDialog;
	private int code;
	private String msg;


	/**
	 * error is passed as the toast's third argument in onLoadError; success and empty are not used
	 * in this class.
	 */
	protected static final int error = 0;
	protected static final int success = 1;
	protected static final int empty = 2;
	private Activity ctx;

	public SearchKeyWordsControllerBean(Activity ctx) {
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

	public void dismissDialog(){
		if(mDialog!=null){
			mDialog.dismiss();
		}
	}
	public void showDialog(String txt)
	{
		if(mDialog == null || !mDialog.isShowing())
		{
			mDialog = new LoadingDialog(ctx,R.style.pop_dialog,txt,false,false);
			mDialog.show();
		}
	}

	@Override
	public void onLoadError(String msg) {
		dismissDialog();
		if(TextUtils.isEmpty(msg))
		{

			ToastUtils.showToast(MyApplication.getInstance(),"网络连接失败",error);

		}else
		{
			ToastUtils.showToast(MyApplication.getInstance(), msg+"",error);
		}
		
	}

	@Override
	public void onLoadSuccess(T data) {
		dismissDialog();
	}

	@Override
	public void onDataEmpty() {
		dismissDialog();
	}

	/**
	 * This overload does nothing, not even closing the dialog, so code that calls it must close
	 * the dialog itself.
	 */
	public void onLoadSuccess(T data,boolean isPage) {
	}


}
