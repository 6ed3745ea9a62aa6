/*
 * Ends a successful upload on the UI thread. It hides loading, returns the uploaded image's URL to
 * the caller in a one-item list under "imgs" with RESULT_OK, and then closes the activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

class UploadSuccessRunnable implements Runnable {

    final ImageUploadTask2 task;
    final String imagePath;

    UploadSuccessRunnable(ImageUploadTask2 task, String imagePath) {
        this.task = task;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        task.activity.dismissLoading();
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<>();
        list.add("http://imgcl.example/" + imagePath);
        intent.putExtra("imgs", list);
        // setResult must come before finish for the caller to receive the result and its "imgs"
        // list.
        task.activity.setResult(Activity.RESULT_OK, intent);
        task.activity.finish();
    }
}
