/*
 * Fades a view in for Glide by making it fully transparent, then animating its alpha to fully
 * opaque.
 */
package com.alvorio.com.alvorio.glide.image;

import android.view.View;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;

/**
 * Glide透明度动画
 */

final class AlphaFadeAnimator implements ViewPropertyAnimation.Animator {
    @Override
    public void animate(View view) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f);
    }
}
