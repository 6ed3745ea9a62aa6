/*
 * Records one finished image upload on the UI thread and drives the sequential upload loop.
 */
package com.alvorio.com.alvorio.ui.activity;

class ImageUploadTask implements Runnable {
    final ImageUploadCallback callback;
    final String imageUrl;

    ImageUploadTask(ImageUploadCallback uploadCallback, String str) {
        this.callback = uploadCallback;
        this.imageUrl = str;
    }

    @Override
    public void run() {
        // The returned name is stored as a full URL by prefixing the image host.
        callback.activity.uploadedUrls.add("http://images.example/" + imageUrl);
        // uploadIndex counts finished uploads and is compared with the size of imagePaths to
        // decide whether another upload follows.
        callback.activity.uploadIndex++;
        // 逐张上传，全部完成后提交评价
        if (callback.activity.uploadIndex < callback.activity.imagePaths.size()) {
            callback.activity.uploadNextImage();
        } else {
            callback.activity.submitComment();
        }
    }
}
