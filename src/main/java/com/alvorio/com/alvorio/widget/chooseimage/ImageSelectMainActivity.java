/*
 * Entry screen of the image picker. It scans device storage in the background and shows a grid of
 * folders. Picking a folder opens ImageListActivity with request code 0, passing through this
 * activity's currentSize limit. An OK result from there is returned unchanged to this activity's
 * own caller, which then finishes.
 */
package com.alvorio.com.alvorio.widget.chooseimage;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.BaseSwipeBackActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.chooseimage.adapter.ImageGroupAdapter;
import com.alvorio.com.alvorio.widget.chooseimage.model.ImageGroup;
import com.alvorio.com.alvorio.widget.chooseimage.task.ImageScanTask;
import com.alvorio.com.alvorio.widget.chooseimage.task.TaskExecutor;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 图片选择
 * </pre>
 */
public class ImageSelectMainActivity extends BaseSwipeBackActivity implements
        AdapterView.OnItemClickListener {
    private TextView emptyView;
    private GridView gridView = null;
    private ImageGroupAdapter folderAdapter = null;

    /**
     * 扫描所有图片
     */
    private ImageScanTask scanTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select_main);
        System.gc();
        initViews();
        loadImages();

    }

    private void initViews() {
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("图片选择");
        emptyView = (TextView) findViewById(R.id.empty);
        emptyView.setBackgroundColor(getResources().getColor(
                R.color.white));
        gridView = (GridView) findViewById(R.id.images_gv);
    }

    /**
     * 扫描手机内的图片
     */
    private void loadImages() {
        // The loading indicator goes up first and is dismissed either on the no-storage path or by
        // ImageLoadCallback.
        showLoading("");
        if (!AppUtils.isExternalStorageMounted()) {
            dismissLoading();
            ToastUtils.showToast(MyApplication.getInstance(), "暂无外部存储",
                    Toast.LENGTH_SHORT);
            return;
        }
        // A new task is made once the previous one has finished or was never started; a running
        // scan is left alone.
        if (scanTask == null
                || scanTask.getStatus() != AsyncTask.Status.RUNNING) {
            scanTask = new ImageScanTask(this, new ImageLoadCallback(this));
            TaskExecutor.executeTask(scanTask, new Void[0]);
        }

    }

    final void showFolders(ArrayList<ImageGroup> folders) {
        // An empty or null list still gets an adapter after the toast, so the grid is reset either
        // way.
        if (folders == null || folders.size() == 0) {
            ToastUtils.showToast(MyApplication.getInstance(), "您的手机中暂时没有图片哦",
                    Toast.LENGTH_SHORT);
        }
        folderAdapter = new ImageGroupAdapter(this, folders, gridView);
        gridView.setAdapter(folderAdapter);
        gridView.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        ImageGroup folder = folderAdapter.getGroup(position);
        // A null group for the position is ignored, so no screen opens.
        if (folder != null) {
            ArrayList<String> images = folder.getPaths();
            Intent i = new Intent(this, ImageListActivity.class);
            i.putExtra(ImageListActivity.EXTRA_TITLE, folder.getDirName());
            i.putStringArrayListExtra(ImageListActivity.EXTRA_IMAGES, images);
            // The limit the caller gave this activity is passed through unchanged; 0 when it was
            // not given.
            i.putExtra("currentSize", getIntent().getIntExtra("currentSize", 0));
            startActivityForResult(i, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 0) {
            // The child's intent is forwarded as-is, so "selectImgs" and any isConfirm flag reach
            // the original caller.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
