package com.alvorio.com.alvorio.ui.activity;

import android.os.Environment;

import com.alvorio.com.alvorio.utils.FileUtils;

import java.io.File;

class ClearUserImgCacheRunnable implements Runnable {
    final PhotoBaseActivity PhotoBaseActivity;

    ClearUserImgCacheRunnable(PhotoBaseActivity PhotoBaseActivity) {
        this.PhotoBaseActivity=PhotoBaseActivity;
    }

    @Override
    public void run() {
        // Removes the alvorio/userMsg/img/ tree on external storage; it touches no views, so it
        // can run off the UI thread.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alvorio/userMsg/img/";
        File file = new File(path);
        FileUtils.deleteRecursively(file);
    }
}
