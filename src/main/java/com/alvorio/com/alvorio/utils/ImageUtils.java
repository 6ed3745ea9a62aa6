package com.alvorio.com.alvorio.utils;

import android.os.Environment;

import java.io.File;

/**
 * Picture files on the external storage.
 */
public class ImageUtils {

    /** A new file named by the current time in the given folder (relative to external storage); the folder is made. */
    public static File createTimestampFile(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }
}
