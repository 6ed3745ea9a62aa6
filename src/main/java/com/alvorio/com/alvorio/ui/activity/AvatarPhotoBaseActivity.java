/*
 * Base activity for picking an avatar. A dialog offers the choices, the gallery or camera result
 * goes to the system crop activity, and the cropped bitmap returned in the result extras is saved
 * as a JPEG file. photoPath holds the file the camera result is read from, and later the saved
 * file's path. It is kept across instance-state saves, so a recreated activity can still find the
 * camera photo. Subclasses implement onPhotoSaved to use the new file.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ImageUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像图片选取Base类
 */
public abstract class AvatarPhotoBaseActivity extends BaseSwipeBackActivity {
    /**
     * Request codes count up from zero, so each stage of the flow has its own code.
     */
    private static final int REQUEST_GALLERY = 0;
    private static final int REQUEST_CAMERA = REQUEST_GALLERY + 1;
    private static final int REQUEST_CROP = REQUEST_CAMERA + 1;

    protected String photoPath;


    protected void showPhotoChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        builder.setTitle("修改图像")
                .setItems(getResources().getStringArray(R.array.photo_arr), new AvatarPickListener(this))
                .setNegativeButton("取消", null);

        AppUtils.tintDialog(builder.create(), getResources().getColor(R.color.main_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancel, skip all handling and only reach the
        // superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CROP:
                    if (data != null) {
                        saveCroppedBitmap(data);
                    }
                    break;
                case REQUEST_CAMERA:
                    // The camera result is read from photoPath, not from the intent, so photoPath
                    // must be set before the camera is launched.
                    cropImage(Uri.fromFile(new File(photoPath)));
                    break;
                case REQUEST_GALLERY:
                    if (data != null && data.getData() != null) {
                        cropImage(data.getData());
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }
    /**
     * Save the cropped bitmap to file.
     */
    private void saveCroppedBitmap(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            if (bitmap == null) {
                return;
            }
            File file = ImageUtils.createTimestampFile("alvorio/userMsg/img/");
            try {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality. The bitmap is recycled right after, so
                // it must not be used again.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bitmap.recycle();
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // photoPath changes only after a successful write, and onPhotoSaved runs only then.
            photoPath = file.getAbsolutePath();
            onPhotoSaved();
        }
    }
    /**
     * Launches the image cropper to crop image to be set as avatar.
     *
     * @param uri the uri of the image
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 设置宽高比例
        intent.putExtra("aspectY", 1);
        // Asks the cropper for a square 320 by 320 result, returned inline as the data extra that
        // saveCroppedBitmap reads.
        intent.putExtra("outputX", 320); // 设置裁剪图片宽高
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }
    /**
     * 在后台线程执行任务
     */
    protected void clearAvatarCache() {
        new Thread(new CacheClearTask(this)).start();
    }

    protected abstract void onPhotoSaved();
}
