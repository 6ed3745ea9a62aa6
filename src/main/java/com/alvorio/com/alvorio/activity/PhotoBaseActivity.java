/*
 * Base for screens that let the user pick a photo from the gallery or take one with the camera,
 * crop it to 5:4, compress it to JPEG and then pass it to the subclass's excutePhotoUpload.
 * Control runs through startAlbum or startCamera, then onActivityResult, then startCrop, then the
 * crop result back in onActivityResult, then getImageToView. currentPhotoPath carries the file
 * between these steps and is rewritten at each one, ending as the compressed file the subclass
 * uploads. Temporary images go under alvorio/userMsg/img/, which is deleted on a background thread
 * when the screen is destroyed.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alvorio.com.alvorio.utils.FileUtils;
import com.alvorio.com.alvorio.utils.ImageUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 继承图片的上传实现类
 *
 */
public abstract class PhotoBaseActivity extends BaseActivity {


    /**
     * Request codes tell onActivityResult whether a result comes from the gallery, the camera or
     * the cropper.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;

    /**
     * Holds the camera output, then the crop output, then the compressed file; subclasses read it
     * in excutePhotoUpload.
     */
    protected String currentPhotoPath;
    /**
     * 开启相册选择
     */
    protected void startAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, IMAGE_REQUEST_CODE);
    }

    /**
     * 开启相机
     */
    protected void startCamera(){
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File f = ImageUtils.getTempImagePathFile("alvorio/userMsg/img/");
            //把临时图片的路径保存起来
            currentPhotoPath=f.getAbsolutePath();
            // With EXTRA_OUTPUT the camera writes the photo into this file, so the
            // CAMERA_REQUEST_CODE branch crops the path stored in currentPhotoPath rather than
            // reading the result Intent.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            startActivityForResult(getImageByCamera, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            UIUtils.showToast(getApplicationContext(), "相机打开失败", 500);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results skip all handling but are still passed to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择图片后传回的数据
                case IMAGE_REQUEST_CODE:
                    Uri originalUri = data.getData(); //获得图片的uri
                    String path = ImageUtils.getPath(originalUri, this);
                    // A null or empty path shows an error toast and no crop is started.
                    if (path == null || path.equals("")) {
                        UIUtils.showToast(getApplicationContext(), "图片获取失败", 500);
                    } else {
                        //开启裁剪功能
                        startCrop(path);
                    }
                    break;
                //拍照请求的返回
                case CAMERA_REQUEST_CODE:
                    //开启裁剪功能
                    startCrop(currentPhotoPath);
                    break;
                // currentPhotoPath now names the crop output; flag 0 means getImageToView neither
                // rotates the bitmap nor deletes the source file.
                case RESULT_REQUEST_CODE:
                    //裁剪图片后传回的数据
                    getImageToView(currentPhotoPath, 0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开启剪裁界面
     * @param path
     */
    private void startCrop(String path) {
        //进行图片裁剪
        File fileImg=new File(path);
        File fImg = ImageUtils.getTempImagePathFile("alvorio/userMsg/img/");
        Intent imgIntent = new Intent("com.android.camera.action.CROP");
        imgIntent.setDataAndType(Uri.fromFile(fileImg), "image/*");
        imgIntent.putExtra("crop", "true");
        // 宽高比例
        imgIntent.putExtra("aspectX", 5);
        imgIntent.putExtra("aspectY", 4);
        //是否可缩放
        imgIntent.putExtra("scale", true);
        //裁剪结果的输出文件
        imgIntent.putExtra("output", Uri.fromFile(fImg));
        //是否返回bitmap对象
        imgIntent.putExtra("return-data", false);
        // 输出图片的格式
        imgIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        imgIntent.putExtra("noFaceDetection", true); // no face detection
        // Set before launching the cropper so the RESULT_REQUEST_CODE branch reads the crop
        // output.
        currentPhotoPath = fImg.getPath();
        startActivityForResult(imgIntent, RESULT_REQUEST_CODE);

    }

    /**
     * 保存裁剪后的图片文件
     */
    private void getImageToView(String path,int flag) {
        try {
            // The compressed result goes into a fresh temp file, leaving the crop output
            // untouched.
            File compressFile = ImageUtils.getTempImagePathFile("alvorio/userMsg/img/");
            //获得图片的旋转角度
            int degree = ImageUtils.getBitmapDegree(path);

            //将图片压缩
            Bitmap compressBitmap = ImageUtils.getSmallBitmap(path, 0, 0, true);

            //如果图片的旋转角度大于0且是拍照的临时图片，则执行图片旋转
            if(degree > 0 && flag == 1) {
                compressBitmap = ImageUtils.rotateBitmapByDegree(compressBitmap, degree);
            }
            FileOutputStream fos = new FileOutputStream(compressFile);
            // JPEG at quality 50 is written into compressFile.
            compressBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
            // The bitmap can't be used after recycle, so this comes after the write.
            compressBitmap.recycle();  // save space by recycle the bitmap

            //判断当前是否是临时图片
            if (flag == 1) {
                //删除拍照的临时图片
                File fi = new File(path);
                if (fi.exists()) {
                    fi.delete();
                }
            }
            // The compressed file becomes the path the subclass uploads in excutePhotoUpload.
            currentPhotoPath = compressFile.getAbsolutePath();
            excutePhotoUpload();

        }catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading, rotating or writing ends here, and no upload is started.
            UIUtils.showToast(getApplicationContext(), "图片处理失败", 500);
        }
    }

    /**
     * 执行上传操作
     */
    protected abstract void excutePhotoUpload();

    /**
     * 删除之前压缩和裁剪后的图片
     */
    protected void deleteExitFile() {
        // File deletion runs on its own thread to keep disk work off the UI thread; it removes the
        // external-storage folder alvorio/userMsg/img/ as a whole.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteDir(new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/alvorio/userMsg/img/"));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除临时文件
        deleteExitFile();
    }
}
