/*
 * Queries the device's external image store for JPEG and PNG files and groups their paths by the
 * name of the folder holding each file. Both constructors point the inherited result field at the
 * groups list, so the callback's data argument is the list that scanImages fills. The Boolean that
 * scanImages returns becomes the callback's success flag.
 */
package com.alvorio.com.alvorio.widget.chooseimage.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvorio.com.alvorio.widget.chooseimage.callback.ResultListener;
import com.alvorio.com.alvorio.widget.chooseimage.model.ImageGroup;

import java.io.File;
import java.util.ArrayList;

public class ImageScanTask extends BaseLoadTask {

    private Context context = null;
    private ArrayList<ImageGroup> groups = new ArrayList<ImageGroup>();

    @Override
    protected Object doInBackground(Object[] params) {
        return scanImages();
    }

    public ImageScanTask(Context context) {
        super();
        this.context = context;
        this.result = this.groups;
    }

    public ImageScanTask(Context context, ResultListener callback) {
        super();
        this.context = context;
        this.result = this.groups;
        this.setCallback(callback);

    }

    protected Boolean scanImages(Void... params) {
        ContentResolver contentResolver;
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        Boolean result = true;
        Cursor cursor = null;
        contentResolver = context.getContentResolver();
        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.Images.Media.MIME_TYPE).append("=?");
        // The two placeholders in this MIME-type condition take the jpeg and png values from
        // mimeTypes, in that order.
        selection.append(" or ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
        try {
            // Rows come back sorted by date taken with no direction given, which SQL treats as
            // ascending. Each group's paths, and therefore its first path, follow that order, and
            // groups appear in the order of their first image.
            cursor = contentResolver.query(mImageUri, null, selection.toString(), mimeTypes,
                    MediaStore.Images.Media.DATE_TAKEN);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File parentFile = new File(path);
                // For /sdcard/DCIM/Camera/a.jpg the name is Camera, and a path with no parent
                // falls back to its own name. Folders in different places that share a last name
                // end up in one group.
                String dirName = parentFile.getParentFile() != null ? parentFile.getParentFile().getName()
                        : parentFile.getName();
                ImageGroup group = new ImageGroup();
                group.setDirName(dirName);

                int idx;
                // indexOf matches on dirName through ImageGroup.equals, so when the folder was
                // seen before, the new group is dropped and the existing one receives the path.
                if ((idx = groups.indexOf(group)) >= 0) {
                    group = groups.get(idx);
                    group.addPath(path);
                } else {
                    group.addPath(path);
                    groups.add(group);
                }
            }
        } catch (Exception e) {
            // Any exception marks the scan as failed, but groups already added stay in the list
            // that is handed to the callback.
            result = false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return result;

    }

}
