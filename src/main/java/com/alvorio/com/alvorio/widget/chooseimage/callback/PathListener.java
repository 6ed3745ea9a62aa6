/*
 * Callback that receives a chosen file path and an empty-image flag.
 */
package com.alvorio.com.alvorio.widget.chooseimage.callback;

/**
 * 选中文件回调
 */
public interface PathListener {

	void onPathChosen(String path,boolean emptyImage);
	
}
