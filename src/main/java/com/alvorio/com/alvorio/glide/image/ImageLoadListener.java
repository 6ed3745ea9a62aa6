package com.alvorio.com.alvorio.glide.image;

import com.bumptech.glide.g.b.m;

/**
 * Glide加载图片监听
 */

public abstract class ImageLoadListener implements com.bumptech.glide.g.f<String, com.bumptech.glide.load.resource.b.b> {
    /**
     * Forwards only the model to onLoadSuccess, dropping the resource, target and cache flags. The
     * result is always false.
     */
    @Override
    public boolean a(com.bumptech.glide.load.resource.b.b resource, String model, m<com.bumptech.glide.load.resource.b.b> target, boolean isFromMemoryCache, boolean isFirstResource) {
        onLoadSuccess(model);
        return false;
    }

    /**
     * Forwards only the model to onLoadFailure. The exception is not passed on.
     */
    @Override
    public boolean a(Exception e, String model, m<com.bumptech.glide.load.resource.b.b> target, boolean isFirstResource) {
        onLoadFailure(model);
        return false;
    }
    /**
     * Both hooks do nothing by default, so subclasses override only the ones they need.
     */
    public void onLoadSuccess(String url){

    }
    public void onLoadFailure(String url){

    }
}
