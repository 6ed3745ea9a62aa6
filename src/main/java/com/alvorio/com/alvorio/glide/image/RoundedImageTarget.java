/*
 * Glide bitmap target that wraps each loaded bitmap in a RoundedBitmapDrawable built with the
 * context's resources and shows it in the stored imageView. Unlike CircleImageTarget, it never
 * sets circular or a corner radius, so the image keeps its plain shape.
 */
package com.alvorio.com.alvorio.glide.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * Glide加载图片（RoundedBitmapDrawable，不做圆形裁剪）
 */

final class RoundedImageTarget  extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final Context context;
    final ImageView imageView;

    RoundedImageTarget(ImageView view,Context context,ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                imageView.setImageDrawable(circularBitmapDrawable);
    }
}
