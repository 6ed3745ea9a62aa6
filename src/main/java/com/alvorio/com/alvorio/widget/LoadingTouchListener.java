/*
 * Turns a touch on a LoadingLayout into a retry request. It reads the layout's retryEnabled flag
 * and retryListener on every event and switches the layout to loading before calling the listener.
 */
package com.alvorio.com.alvorio.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * <pre>
 *     desc   : 加载布局的触摸监听器
 * </pre>
 */
class LoadingTouchListener implements View.OnTouchListener {

    /**
     * The layout whose retry flag and listener are checked, and which is put into loading state on
     * retry.
     */
    final LoadingLayout layout;

    LoadingTouchListener(final LoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With retry disabled the event is not consumed, so the touch passes on to other handlers.
        if (!layout.retryEnabled)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (layout.retryListener != null) {
                // Loading state is set before onRetry runs, so a callback that completes at once
                // and changes the layout's state is not overwritten afterwards.
                layout.setLoading(true);
                layout.retryListener.onRetry();
            }
        }

        // While retry is enabled every event is consumed, even when no listener is set.
        return true;
    }
}
