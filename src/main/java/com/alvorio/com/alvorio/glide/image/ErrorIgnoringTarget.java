/*
 * Bitmap target used for thumbnail loads; on failure it always hands the exception and error
 * drawable on to the base target's handling.
 */
package com.alvorio.com.alvorio.glide.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 缩略图加载目标
 */

final class ErrorIgnoringTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    ErrorIgnoringTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (e.getCause() instanceof OutOfMemoryError) {
        }
        super.onLoadFailed(e, errorDrawable);
    }
}
