/*
 * Generic callback carrying a success flag, a message and result data.
 */
package com.alvorio.com.alvorio.widget.chooseimage.callback;

/**
 * 通用结果回调
 */
public interface ResultListener {
	
	void onResult(boolean ok, String message, Object data);
	
}
