package com.alvorio.com.alvorio.glide.image;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * Glide加载图片设置透明度
 */

public class FadeInImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {

    /** Loads that finish faster than this, in milliseconds, skip the fade animation. */
    private static final long FADE_DURATION_MS = 150;

    /** The time the current load started; zero when it is not tracked. */
    private long startTimeMillis = 0;

    public FadeInImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholderDrawable) {
        // The superclass runs first, and the timer then starts at the moment the placeholder goes
        // in.
        super.onLoadStarted(placeholderDrawable);
        // Track when a new image first starts to load in the target.
        startTimeMillis = SystemClock.uptimeMillis();
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // For example, with a start at 1000 ms and a finish at 1100 ms, 100 < 150, so there is no
        // fade. A finish at 1200 ms gives 200, and the fade runs.
        if (startTimeMillis == 0 /* load start not tracked */
            || (SystemClock.uptimeMillis() - startTimeMillis) < FADE_DURATION_MS /* loaded quickly */) {
            // Bypass the fade animation and just fill the image view with its decoded content.
            glideAnimation = null;
            // Clearing it means a second result with no new placeholder call also skips the fade.
            startTimeMillis = 0;
        }
        super.onResourceReady(resource, glideAnimation);
    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        // The start time is cleared after every error, so the next result fades only if a new
        // placeholder call restarts the timer.
        super.onLoadCleared(errorDrawable);
        // Reset the tracked load start time.
        startTimeMillis = 0;
    }
}
