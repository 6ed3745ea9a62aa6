/*
 * Adapts Glide's request listener for String models into two optional hooks. Subclasses override
 * onLoadSuccess or onLoadFailure to receive the model URL.
 */
package com.alvorio.com.alvorio.glide.image;

import com.bumptech.glide.request.target.Target;

/**
 * Glide加载图片监听
 */

public abstract class ImageLoadListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        onLoadSuccess(model);
        // Returning false lets Glide go on to set the resource on the target itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        onLoadFailure(model);
        // Returning false lets Glide still pass the failure to the target, so its error drawable
        // is shown.
        return false;
    }
    public void onLoadSuccess(String url){

    }
    public void onLoadFailure(String url){

    }
}
