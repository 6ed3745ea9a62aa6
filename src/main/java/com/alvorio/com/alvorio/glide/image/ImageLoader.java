/*
 * Static helpers that start Glide loads into an ImageView, each choosing a lifecycle owner, a
 * scale mode, placeholder and error drawables, and an animation. Calls based on the view's context
 * bind the request to that context, while the Fragment and Activity variants tie it to that
 * owner's lifecycle. Bitmap loads go into targets from this package that render circular, rounded
 * or thumbnail images. Thumbnails decode through a decoder that rethrows out-of-memory errors as
 * runtime exceptions.
 */
package com.alvorio.com.alvorio.glide.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.InputStream;

/**
 * Glide加载图片工具类
 */

public class ImageLoader {

    /**
     * Fade-in animation from transparent to opaque.
     */
    private static final ViewPropertyAnimation.Animator fadeAnimator = new AlphaFadeAnimator();

    /**
     * 加载本地资源图片
     * @param url
     * @param target
     */
    public static void loadResource(@DrawableRes int url, @NonNull ImageView target) {
        // Loads a drawable resource id with Glide's defaults: no crop mode, placeholder or custom
        // animation.
        Glide.with(target.getContext())
               .load(url)
               .into(target);
    }


    /**
     * 加载本地资源图片（占位符）
     * @param url
     * @param target
     * @param placeholder
     */
    public static void loadResourceWithPlaceholder(@NonNull int url, @NonNull ImageView target, int placeholder) {
        // The same resource id serves as both placeholder and error image, so a failed load leaves
        // the placeholder showing.
        Glide.with(target.getContext())
               .load(url)
               .centerCrop()
               .placeholder(placeholder)
               .error(placeholder)
               .animate(fadeAnimator)
               .into(target);
    }


    /**
     * 加载网络图片
     * @param url
     * @param target
     */
    public static void loadUrl(@NonNull String url, @NonNull ImageView target) {
        Glide.with(target.getContext())
               .load(url)
               .centerCrop()
               .animate(fadeAnimator)
               .into(target);
    }

    /**
     * 加载网络图片
     * @param url
     * @param target
     */
    public static void loadUrlInFragment(@NonNull String url, @NonNull ImageView target, int placeholder, Fragment fragment) {
        // Binding to the fragment lets Glide pause and clear this request along with the
        // fragment's lifecycle.
        Glide.with(fragment)
                .load(url)
                .centerCrop()
                .placeholder(placeholder)
                .animate(fadeAnimator)
                .into(target);
    }

    /**
     * 加载网络图片（Activity）
     * @param url
     * @param target
     * @param placeholder
     * @param activity
     */
    public static void loadUrlInActivity(@NonNull String url, @NonNull ImageView target, int placeholder, Activity activity) {
        // Uses Glide's cross-fade instead of the shared alpha animator.
        Glide.with(activity)
                .load(url)
                .centerCrop()
                .placeholder(placeholder)
                .crossFade()
                .into(target);
    }

    /**
     * 加载网络图片（占位符）
     * @param url
     * @param target
     * @param placeholder
     */
    public static void loadUrlWithPlaceholder(@NonNull String url, @NonNull ImageView target, int placeholder) {
        Glide.with(target.getContext())
               .load(url)
               .centerCrop()
               .placeholder(placeholder)
               .crossFade()
               .error(placeholder)
               .into(target);
    }

    /**
     * asBitmap is needed because CircleImageTarget takes a Bitmap, not a GlideDrawable.
     */
    public static void loadCircleImage(String url, @NonNull final ImageView imageView) {
        final Context context = imageView.getContext();
        Glide.with(context)
               .load(url)
               .asBitmap()
               .fitCenter()
               .animate(fadeAnimator)
               .into(new CircleImageTarget(imageView,context,imageView));
    }

    /**
     * Works like loadCircleImage, but RoundedImageTarget shows the bitmap without circular
     * clipping.
     */
    public static void loadRoundedImage(String url, @NonNull final ImageView imageView) {
        final Context context = imageView.getContext();
        Glide.with(context)
                .load(url)
                .asBitmap()
                .fitCenter()
                .animate(fadeAnimator)
                .into(new RoundedImageTarget(imageView,context,imageView));
    }

    /**
     * Requests a half-size thumbnail through thumbnail(0.5f), uses whatever drawable the view
     * already shows as the placeholder, and skips animation.
     */
    public static void loadThumbnail(String url, ImageView target) {
        Context context = target.getContext();
        Glide.with(context)
               .fromString()
               .asBitmap()
               .imageDecoder(new OomSafeDecoder(context))
               .load(url)
               .fitCenter()
               .placeholder(target.getDrawable())
               .thumbnail(0.5f)
               .dontAnimate()
               .into(new ErrorIgnoringTarget(target));
    }

    /**
     * Wraps an OutOfMemoryError from stream decoding in a RuntimeException, so it becomes an
     * ordinary exception whose cause is the error, the case ErrorIgnoringTarget.onLoadFailed tests
     * for.
     */
    static class OomSafeDecoder extends StreamBitmapDecoder {
        public OomSafeDecoder(Context context) {
            super(context);
        }

        @Override
        public Resource<Bitmap> decode(InputStream source, int width, int height) {
            try {
                return super.decode(source, width, height);
            } catch (OutOfMemoryError error) {
                throw new RuntimeException(error);
            }
        }
    }
}
