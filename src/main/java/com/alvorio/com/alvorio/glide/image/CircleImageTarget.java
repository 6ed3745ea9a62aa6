/*
 * Glide bitmap target that shows each loaded bitmap as a circle. setResource wraps the bitmap in a
 * RoundedBitmapDrawable built with the context's resources, marks it circular, and sets it on the
 * stored imageView rather than on the view handed to the superclass.
 */
package com.alvorio.com.alvorio.glide.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * Glide加载圈形图片
 */

final class CircleImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final Context context;
    final ImageView imageView;

    /**
     * ImageLoader passes the same ImageView as both view and imageView.
     */
    CircleImageTarget(ImageView view,Context context,ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
