/*
 * A swipe-back activity that shows one folder's image paths in a grid whose adapter tracks the
 * selection, capped at the currentSize extra. Tapping a cell, or the preview button, opens
 * ImageBrowseActivity with request code 0 and the current selection. On return a confirmed result
 * is passed straight back to this activity's caller; otherwise the browser's list replaces the
 * adapter's selection. The commit button returns the adapter's selection as "selectImgs".
 */
package com.alvorio.com.alvorio.widget.chooseimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.BaseSwipeBackActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.chooseimage.adapter.ImageListAdapter;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 图片选择列表
 * </pre>
 */
public class ImageListActivity extends BaseSwipeBackActivity implements
		AdapterView.OnItemClickListener {
	private GridView gridView = null;
	private ArrayList<String> images = new ArrayList<String>();
	private ImageListAdapter adapter = null;
	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_IMAGES = "extra_images";
	/**
	 * Selection limit from the caller, forwarded to the adapter and to the browser.
	 */
	private int currentSize;
	private Button commitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_list);
		System.gc();
		initViews();

		if (getIntent().hasExtra(EXTRA_IMAGES)) {
			images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
			// Without the EXTRA_IMAGES extra no adapter is created, so code that calls the adapter
			// expects this extra to be present.
			setupGrid(images);
		}

	}

	private void initViews() {
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		currentSize = getIntent().getIntExtra("currentSize", 0);
		TextView titleView = (TextView) findViewById(R.id.title);
		findViewById(R.id.share).setVisibility(View.INVISIBLE);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		gridView = (GridView) findViewById(R.id.images_gv);
		commitButton = (Button) findViewById(R.id.commit_comment_btn);
	}

	private void setupGrid(ArrayList<String> images) {
		// The adapter receives the commit button so it can update the button's text as the
		// selection changes.
		adapter = new ImageListAdapter(this, images, commitButton);
		gridView.setAdapter(adapter);
		adapter.setMaxSelect(currentSize);
		gridView.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		openBrowser(position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, the browser, is handled, and only on RESULT_OK.
		if (Activity.RESULT_OK == resultCode && requestCode == 0) {
			// 直接确认，完成选择
			if (data.getBooleanExtra("isConfirm", false)) {
				setResult(
						Activity.RESULT_OK,
						new Intent().putExtra("selectImgs", data
								.getStringArrayListExtra("selectImgs")));
				finish();
			} else {
				// Otherwise the browser's selection replaces the local one. The limit stays the
				// caller's, as the adapter counts the whole selection against it.
				adapter.getSelectedPaths().clear();
				adapter.getSelectedPaths().addAll(
						data.getStringArrayListExtra("selectImgs"));
				adapter.notifyDataSetChanged();
				// 图片可选数
				adapter.setMaxSelect(currentSize);
				// 更新确认按钮
				adapter.updateConfirmButton();
			}
		}

	}

	private void openBrowser(int position) {

		Intent i = new Intent(this, ImageBrowseActivity.class);
		// The full path list and the selection go out together, so the browser can mark which
		// pages are already selected.
		i.putExtra(ImageBrowseActivity.EXTRA_IMAGES, this.images);
		i.putExtra(ImageBrowseActivity.EXTRA_INDEX, position);
		i.putExtra(ImageBrowseActivity.SELECT_LIST,
				adapter.getSelectedPaths());
		i.putExtra("currentSize", currentSize);
		startActivityForResult(i, 0);
	}

	public void commentClick(View view) {
		// 完成
		if (view.getId() == R.id.commit_comment_btn) {
			ArrayList<String> paths = adapter.getSelectedPaths();
			setResult(Activity.RESULT_OK, new Intent().putExtra("selectImgs",
					paths));
			finish();
		} else {
			// 预览
			if (images == null || images.size() == 0) {
				ToastUtils.showToast(MyApplication.getInstance(), "当前没有图片可预览",
						Toast.LENGTH_SHORT);
			} else {
				openBrowser(0);
			}
		}
	}
}
