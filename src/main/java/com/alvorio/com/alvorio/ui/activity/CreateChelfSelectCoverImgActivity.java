/*
 * Lets the user pick a shop cover, either one of ten bundled images or a photo chosen or taken
 * through PhotoBaseActivity. The result goes back under the "img" extra that
 * CreateChelfDataActivity reads for its request 1. The grid shows coverUrls, and its clicks go to
 * CoverImgItemClickListener. An OK result for request 3 turns selectedIndex into an entry of
 * R.array.converimg_arr and finishes. Own photos are uploaded in onPhotoReady through the OSS SDK,
 * and CoverImgUploadCallback handles the upload's completion.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.ConvertImageAdapter2;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 封面图片选择
 */
public class CreateChelfSelectCoverImgActivity extends PhotoBaseActivity {

	private NoScrollGridView coverGrid;

	List<String> coverUrls;

	/**
	 * Index of the chosen preset; it starts at the first cover and indexes R.array.converimg_arr
	 * when request 3 returns OK.
	 */
	int selectedIndex = 0;

	private OSSService ossService;
	private OSSBucket ossBucket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_chelf_select_coverimg);
		initViews();
		initCoverUrls();
		initListeners();
		initAdapter();
	}

	private void initViews() {
		((TextView) findViewById(R.id.title)).setText("封面图片");

		// addBtn is the same title view set above, and it takes initial focus.
		TextView addBtn = (TextView) findViewById(R.id.title);
		coverGrid = (NoScrollGridView) findViewById(R.id.select_converimg_gv);

		addBtn.setFocusable(true);
		addBtn.setFocusableInTouchMode(true);
		addBtn.requestFocus();

		ossService = OSSServiceProvider.getService();
		ossBucket = ossService.getOssBucket("yunspeed");
	}

	private void initCoverUrls() {
		coverUrls = new ArrayList<>();

		// Preset covers for the grid, cover1 to cover10. On request 3, selectedIndex picks from
		// R.array.converimg_arr, so positions here correspond to that array.
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover1);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover2);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover3);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover4);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover5);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover6);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover7);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover8);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover9);
		coverUrls.add("android.resource://" + getPackageName() + "/" + R.drawable.cover10);
	}

	private void initListeners() {
		coverGrid.setOnItemClickListener(new CoverImgItemClickListener(this));
	}

	private void initAdapter() {
		// The adapter shows the URIs in the order they were added, so grid position 0 is cover1
		// and position 9 is cover10.
		ConvertImageAdapter2 adapter = new ConvertImageAdapter2(coverUrls, getBaseContext());
		coverGrid.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (Activity.RESULT_OK == resultCode) {
			// Any other request code, or a result that is not OK, leaves this screen open.
			if (3 == requestCode) {
				Intent intent = new Intent();
				intent.putExtra("img", getResources().getStringArray(R.array.converimg_arr)[selectedIndex]);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.select_top_from_album_rel:
			// 选图片按钮
			selectPhoto();
			break;
		case R.id.select_top_from_camera_rel:
			// 拍照按钮
			capturePhoto();
			break;
		default:
			break;
		}
	}

	// 选择图片后处理
	@Override
	protected void onPhotoReady() {
		showLoading("提交中...");
		// Keyed by the file name after the last slash of photoPath, so ".../IMG_1.jpg" uploads as
		// "IMG_1.jpg"; a FileNotFoundException is only printed.
		OSSFile file = ossService.getOssFile(ossBucket, photoPath.substring(photoPath.lastIndexOf("/") + 1));

		try {
			file.setUploadFilePath(photoPath, "image/jpg");
			file.ResumableUploadInBackground(new CoverImgUploadCallback(this));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
