/*
 * Callback that receives a new width and height, passed as two ints.
 */
package com.alvorio.com.alvorio.callback;

public interface SizeChangeListener {
     void onSizeChanged(int w,int h);
}
