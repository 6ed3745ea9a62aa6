/*
 * Small UI helpers. One shows messages through a single shared Toast. One wraps a context in a
 * dialog theme, choosing the Holo light dialog theme on API 11 and above and a plain light theme
 * below. One maps integer codes to description text.
 */
package com.alvorio.com.alvorio.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

@TargetApi(11)
public class ToastUtils {
	/**
	 * Shared across all calls. The first showToast creates it with that call's context and
	 * duration. Later calls only replace its text and show it again, so their context and
	 * showLocal are ignored.
	 */
	public static Toast toast = null;// Toast的对象!

	/**
	 * 快速弹出提示消息工具类
	 *
	 * @param context   上下文
	 * @param msg       字符串消息
	 * @param showLocal 弹出的长度，toast
	 */
	public static void showToast(final Context context, final String msg,
	                             final int showLocal) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, showLocal);
			toast.show();
		} else {
			toast.setText(msg);
			toast.show();
		}
	}

	public static ContextThemeWrapper getDialogTheme(Activity activity) {
		ContextThemeWrapper dialogTheme = null;
		// HONEYCOMB is API 11, the level where the Holo themes first exist.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dialogTheme = new ContextThemeWrapper(activity,
					android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		} else {
			dialogTheme = new ContextThemeWrapper(activity,
					android.R.style.Theme_Light_NoTitleBar);
		}
		return dialogTheme;
	}

	/**
	 * Same logic for any Context. An Activity argument binds to the overload above, since that is
	 * the more specific type.
	 */
	public static ContextThemeWrapper getDialogTheme(Context activity) {
		ContextThemeWrapper dialogTheme = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dialogTheme = new ContextThemeWrapper(activity,
					android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		} else {
			dialogTheme = new ContextThemeWrapper(activity,
					android.R.style.Theme_Light_NoTitleBar);
		}
		return dialogTheme;
	}


	/**
	 * 返回代码对应的描述文字。
	 *
	 * @param errorCode
	 *            整型代码
	 * @return 描述文字，未知代码返回空字符串
	 */
	public static String describeCode(int errorCode) {
		String errorDescription = "";
		// Codes 1 to 12 each have their own case. Any other code, e.g. 0 or 13, matches no case
		// and returns the initial value.
		switch (errorCode) {
		case 1:
			errorDescription = "";
			break;
		case 2:
			errorDescription = "";
			break;
		case 3:
			errorDescription = "";
			break;
		case 4:
			errorDescription = "";
			break;
		case 5:
			errorDescription = "";
			break;
		case 6:
			errorDescription = "";
			break;
		case 7:
			errorDescription = "";
			break;
		case 8:
			errorDescription = "";
			break;
		case 9:
			errorDescription = "";
			break;
		case 10:
			errorDescription = "";
			break;
		case 11:
			errorDescription = "";
			break;
		case 12:
			errorDescription = "";
			break;
		}
		return errorDescription;
	}

}
