/*
 * Makes a swipe-back dismissal of ImageBrowseActivity return the same "selectImgs" result as the
 * back key. Edge-touch and threshold events are ignored.
 */
package com.alvorio.com.alvorio.widget.chooseimage;

import android.app.Activity;
import android.content.Intent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

class SwipeBackListener implements SwipeBackLayout.SwipeListener {
    final ImageBrowseActivity activity;

    SwipeBackListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
        // 松手后进入回弹状态（2）时设置返回结果
        if (2 == state) {
            // The result is set before the swipe finishes the activity, so the caller gets the
            // selection in select mode and the remaining paths in delete mode, without isConfirm.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(
                    "selectImgs", activity.selectMode ? activity.selectedImages
                            : activity.images));
        }
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {

    }

    @Override
    public void onScrollOverThreshold() {

    }
}
