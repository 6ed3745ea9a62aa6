/*
 * Lets the user pick an avatar source from a dialog. Choice 0 opens the system image picker with
 * request code 0, and any other choice opens the camera with request code 1, writing into a new
 * timestamped file. The file's path is stored in the activity's photoPath before launch, so the
 * activity's result handling can read the captured image from that path.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvorio.com.alvorio.utils.ImageUtils;

import java.io.File;

class AvatarPickListener implements DialogInterface.OnClickListener {
    /**
     * The activity that starts the picker or camera and receives photoPath; it must not be null
     * when a choice is clicked.
     */
    final AvatarPhotoBaseActivity activity;

    AvatarPickListener(AvatarPhotoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent albumIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(albumIntent, 0);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // If creating the file throws, the exception is printed and the camera is not
                // launched, so photoPath keeps its old value.
                File file = ImageUtils.createTimestampFile("alvorio/userMsg/img/");
                activity.photoPath = file.getAbsolutePath();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                activity.startActivityForResult(cameraIntent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
