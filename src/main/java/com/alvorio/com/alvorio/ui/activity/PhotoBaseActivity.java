/*
 * Base flow for getting a cropped photo: a subclass calls selectPhoto or capturePhoto, the result
 * goes to the system crop screen, and the cropped file is handed on through onPhotoReady.
 * photoPath is the shared state: capture sets it to the camera file, cropPhoto replaces it with
 * the crop output, and the crop result reads it back. Separate request codes keep the three
 * returns apart, and onDestroy starts cache clearing on a background thread.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvorio.com.alvorio.utils.FileUtils;
import com.alvorio.com.alvorio.utils.ImageUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.io.File;

/**
 * 照片选择和裁剪
 */
public abstract class PhotoBaseActivity extends BaseSwipeBackActivity {
    /**
     * Codes 0, 1 and 2 must stay distinct so onActivityResult can tell pick, capture and crop
     * results apart.
     */
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * Path of the newest file in the flow; subclasses read it once onPhotoReady runs.
     */
    protected String photoPath;

    protected void selectPhoto() {//从相册中选择图片，并返回码为REQUEST_PICK
        startActivityForResult(new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    protected void capturePhoto() {//拍照，并返回码为REQUEST_CAPTURE
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File cameraFile = ImageUtils
                    .createTimestampFile("alvorio/userMsg/img/");//Save directory
            // Saved before launching the camera because the capture result is looked up by this
            // path; if file creation fails the error is only logged and no camera opens.
            photoPath = cameraFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are skipped, leaving photoPath as last set; super still
        // receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:// 用户相册返回，进入裁剪
                    String uploadPhotoImg = FileUtils.getPathFromUri(
                            data.getData(), this);
                    // A pick that resolves to a null or empty path shows a toast and stops the
                    // flow.
                    if (uploadPhotoImg == null || uploadPhotoImg.equals("")) {
                        ToastUtils.showToast(MyApplication.getInstance(),
                                "图片获取失败", 500);
                    } else {
                        cropPhoto(uploadPhotoImg);
                    }
                    break;
                case REQUEST_CAPTURE:// 选定照片，进入裁剪照片
                    // Uses the path stored by capturePhoto, since the camera wrote to that file.
                    cropPhoto(photoPath);
                    break;
                case REQUEST_CROP:// 保存裁剪照片
                    // Type 0 keeps the file; only type 1 deletes it first.
                    handlePhotoFile(photoPath, 0);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     */
    private void cropPhoto(String path) {
        File srcPhotoSavePath = new File(path);
        File desPhotoSavePath = ImageUtils
                .createTimestampFile("alvorio/userMsg/img/");
        // Crop output goes to a new timestamped file, so the source photo is left untouched.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(srcPhotoSavePath), "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 5);
        // 5 by 4 ratio, e.g. a crop 500 wide is 400 high.
        intent.putExtra("aspectY", 4);
        intent.putExtra("scale", true);// 选择剪切部分比例
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(desPhotoSavePath));
        // With return-data false the crop is written to the EXTRA_OUTPUT file instead of coming
        // back as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Set before starting the crop so the REQUEST_CROP result can find the output file.
        photoPath = desPhotoSavePath.getPath();
        // 这里就将裁剪后的图片的Uri保存到你的outputUri中了
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 处理已选中的图片，type 为 1 时先删除该文件
     */
    private void handlePhotoFile(String photoPath, int type) {
        try {
            if (type == 1) {
                File file = new File(photoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            // Stores the given path so onPhotoReady sees the file it was handed.
            this.photoPath = photoPath;
            //显示图片或者进行其他操作时添加图片的代码放在这个方法
            onPhotoReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 作图片选定后的事件处理
     */
    protected abstract void onPhotoReady();

    /**
     * 清除缓存原图
     */
    protected void clearCache() {
        // Cache clearing runs on a new thread, off the UI thread.
        new Thread(new ClearUserImgCacheRunnable(this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCache();
    }

}
