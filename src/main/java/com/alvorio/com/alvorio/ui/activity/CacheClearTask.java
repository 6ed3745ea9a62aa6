package com.alvorio.com.alvorio.ui.activity;

import android.os.Environment;

import java.io.File;

import com.alvorio.com.alvorio.utils.FileUtils;

/**
 * Deletes cached user message images from external storage.
 */
class CacheClearTask implements Runnable {
         /* 从外部类中取出外部Activity对象*/
        final AvatarPhotoBaseActivity activity;

        CacheClearTask(AvatarPhotoBaseActivity activity) {
          this.activity = activity;
        }

        @Override
        public void run() {
            // Everything under alvorio/userMsg/img on the external storage root is removed,
            // along with the folder itself.
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/alvorio/userMsg/img/");
            FileUtils.deleteRecursively(dir);
        }

    }
