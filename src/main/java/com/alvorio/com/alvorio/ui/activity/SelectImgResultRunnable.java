/*
 * Applies a parsed image list response on the UI thread. Code 200 appends any returned images to
 * activity.imgList; any other code shows the server message as a toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.SelectImgBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class SelectImgResultRunnable implements Runnable {

    final SelectImgCallback callback;
    final SelectImgBean result;

    SelectImgResultRunnable(SelectImgCallback callback, SelectImgBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {

        // A null result changes nothing, not even an adapter refresh.
        if (result != null) {
            if (200 == result.getCode()) {
                if (result.getData() != null) {
                    // Items are appended, not swapped in, so each successful response adds to the
                    // images already shown.
                    callback.activity.imgList.addAll(result.getData());
                }
            } else {
                ToastUtils.showToast(MyApplication.getContext(), result.getMsg(), Toast.LENGTH_SHORT);
            }
            // The adapter is notified for both code 200 and other codes.
            callback.activity.adapter.notifyDataSetChanged();
        }
    }
}
