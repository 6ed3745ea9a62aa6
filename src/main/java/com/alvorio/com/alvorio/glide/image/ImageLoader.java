package com.alvorio.com.alvorio.glide.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.a.m;
import android.support.a.y;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.g.a.h;
import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.resource.bitmap.s;

import java.io.InputStream;

/**
 * Glide加载图片工具类
 */

public class ImageLoader {

    /**
     * Fade-in animation from transparent to opaque.
     */
    private static final h.a fadeAnimator = new AlphaFadeAnimator();

    /**
     * 加载本地资源图片
     * @param url
     * @param target
     */
    public static void loadResource(@m int url, @y ImageView target) {
        // Here url is an int resource id, not a string. The request is tied to the view's own
        // context.
        com.bumptech.glide.m.c(target.getContext())
               .a(url)
               .a(target);
    }


    /**
     * 加载本地资源图片（占位符）
     * @param url
     * @param target
     * @param placeholder
     */
    public static void loadResourceWithPlaceholder(@y int url, @y ImageView target, int placeholder) {
        // The same placeholder value goes to two calls, and fadeAnimator is shared by every load
        // in this class.
        com.bumptech.glide.m.c(target.getContext())
               .a(url)
               .d()
               .d(placeholder)
               .j(placeholder)
               .a(fadeAnimator)
               .a(target);
    }


    /**
     * 加载网络图片
     * @param url
     * @param target
     */
    public static void loadUrl(@y String url, @y ImageView target) {
        // No placeholder is given, so nothing shows in the view before the result arrives.
        com.bumptech.glide.m.c(target.getContext())
               .a(url)
               .d()
               .a(fadeAnimator)
               .a(target);
    }

    /**
     * 加载网络图片
     * @param url
     * @param target
     */
    public static void loadUrlInFragment(@y String url, @y ImageView target, int placeholder, Fragment fragment) {
        // The request starts from the fragment, not from the view's context.
        com.bumptech.glide.m.a(fragment)
                .a(url)
                .d()
                .d(placeholder)
                .a(fadeAnimator)
                .a(target);
    }

    /**
     * 加载网络图片（Activity）
     * @param url
     * @param target
     * @param placeholder
     * @param activity
     */
    public static void loadUrlInActivity(@y String url, @y ImageView target, int placeholder, Activity activity) {
        // The request starts from the activity. Unlike the other URL loaders, no fadeAnimator is
        // passed.
        com.bumptech.glide.m.a(activity)
                .a(url)
                .d()
                .d(placeholder)
                .g()
                .a(target);
    }

    /**
     * 加载网络图片（占位符）
     * @param url
     * @param target
     * @param placeholder
     */
    public static void loadUrlWithPlaceholder(@y String url, @y ImageView target, int placeholder) {
        com.bumptech.glide.m.c(target.getContext())
               .a(url)
               .d()
               .d(placeholder)
               .g()
               .j(placeholder)
               .a(target);
    }

    /**
     * context is taken from the view itself, so it always matches the view being drawn into.
     */
    public static void loadCircleImage(String url, @y final ImageView imageView) {
        final Context context = imageView.getContext();
        // The same imageView goes to the target twice: once for its superclass and once as the
        // view it draws into.
        com.bumptech.glide.m.c(context)
               .a(url)
               .j()
               .f()
               .a(fadeAnimator)
               .b(new CircleImageTarget(imageView,context,imageView));
    }

    /**
     * Same chain as loadCircleImage; only the target differs.
     */
    public static void loadRoundedImage(String url, @y final ImageView imageView) {
        final Context context = imageView.getContext();
        com.bumptech.glide.m.c(context)
                .a(url)
                .j()
                .f()
                .a(fadeAnimator)
                .b(new RoundedImageTarget(imageView,context,imageView));
    }

    /**
     * The view's current drawable is read at call time, before the new load starts.
     */
    public static void loadThumbnail(String url, ImageView target) {
        Context context = target.getContext();
        // Results go to ErrorIgnoringTarget, which receives failures from this request.
        com.bumptech.glide.m.c(context)
               .j()
               .j()
               .c(new OomSafeDecoder(context))
               .a(url)
               .f()
               .a(target.getDrawable())
               .a(0.5f)
               .h()
               .b(new ErrorIgnoringTarget(target));
    }

    /**
     * Decoder used only by loadThumbnail.
     */
    static class OomSafeDecoder extends s {
        public OomSafeDecoder(Context context) {
            super(context);
        }

        @Override
        public k<Bitmap> a(InputStream source, int width, int height) {
            try {
                return super.a(source, width, height);
            } catch (OutOfMemoryError error) {
                throw new RuntimeException(error);
            }
        }
    }
}
