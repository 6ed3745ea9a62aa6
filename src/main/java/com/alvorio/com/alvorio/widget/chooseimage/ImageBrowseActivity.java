/*
 * A swipe-back activity that pages through image paths in a ViewPager in one of two modes. In
 * select mode the button toggles the current image in a selection list, capped at currentSize;
 * otherwise it deletes the current image from the list. Back key, back button and swipe-back all
 * finish with a "selectImgs" result: the selection in select mode, the remaining paths in delete
 * mode. ImagePageChangeListener and SwipeBackListener read the package-visible fields directly to
 * keep the title, button state and result current.
 */
package com.alvorio.com.alvorio.widget.chooseimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.BaseSwipeBackActivity;
import com.alvorio.com.alvorio.widget.chooseimage.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 图片浏览
 * </pre>
 */
public class ImageBrowseActivity extends BaseSwipeBackActivity {
	TextView titleView;

	/**
	 * Paths being browsed; replaced by the EXTRA_IMAGES list when the intent has one, and shrunk
	 * by deletions in delete mode.
	 */
	ArrayList<String> images = new ArrayList<String>();
	private int currentIndex = 0;
	private ImagePagerAdapter adapter = null;
	private ViewPager viewPager = null;
	Button selectButton;
	/**
	 * Selected paths from the select_list extra; it must be present in select mode, since it is
	 * read without a null check.
	 */
	ArrayList<String> selectedImages = null;
	private Button commitButton;
	/**
	 * Most images that may be selected at once, from the "currentSize" extra, 0 when absent.
	 */
	private int currentSize;
	boolean selectMode;

	/**
	 * 图片地址列表
	 */
	public static final String EXTRA_IMAGES = "extra_images";
	public static final String EXTRA_INDEX = "extra_index";
	public static final String SELECT_LIST = "select_list";
	public static final String IS_SELECT = "is_select";
	public static final String IS_DELETE = "is_delete";
	private boolean deleteEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_browse);

		initViews();
		bindListeners();

	}

	private void initViews() {
		System.gc();

		currentSize = getIntent().getIntExtra("currentSize", 0);
		titleView = (TextView) findViewById(R.id.title);
		selectButton = (Button) findViewById(R.id.image_select_btn);
		viewPager = (ViewPager) findViewById(R.id.image_vp);
		// Both modes default to true when the extras are missing.
		selectMode = getIntent().getBooleanExtra(IS_SELECT, true);
		deleteEnabled = getIntent().getBooleanExtra(IS_DELETE, true);
		commitButton = (Button) findViewById(R.id.commit_comment_btn);
		if (!selectMode) {
			findViewById(R.id.main_lin).setBackgroundResource(
					R.color.white);
			findViewById(R.id.layout_top).setBackgroundResource(
					R.color.white);
		}
		if (!deleteEnabled) {
			selectButton.setVisibility(View.GONE);
		}
		Intent data = getIntent();
		if (data.hasExtra(EXTRA_IMAGES)) {
			this.images = data.getStringArrayListExtra(EXTRA_IMAGES);
			this.currentIndex = data.getIntExtra(EXTRA_INDEX, 0);
			// Title shows a 1-based position: index 2 of 7 images reads "3/7".
			titleView.setText((currentIndex + 1) + "/" + images.size());
			selectedImages = getIntent().getStringArrayListExtra("select_list");
			adapter = new ImagePagerAdapter(images, deleteEnabled);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(currentIndex);
			// 默认显示
			if (selectMode) {
				updateBottomBar();
				// Marks the button selected when the starting image is already in the selection.
				if (selectedImages.contains(images.get(currentIndex))) {
					selectButton.setSelected(true);
				}
			} else {
				// Without select mode the same button becomes a delete button.
				selectButton.setBackgroundResource(R.mipmap.delete_item_img);
			}
		} else {
			selectButton.setVisibility(View.GONE);
		}
	}

	private void updateBottomBar() {
		// The bar with the confirm count shows only while at least one image is selected.
		if (selectedImages.size() > 0) {
			findViewById(R.id.bottom_rel).setVisibility(View.VISIBLE);
			commitButton.setText("（" + selectedImages.size() + "）确认");
		} else {
			findViewById(R.id.bottom_rel).setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
		getSwipeBackLayout().addSwipeListener(new SwipeBackListener(this));
	}

	public void onClick(View v) {
		// 选择图片
		if (selectMode) {
			// Deselecting is always allowed; selecting only while under the limit. With
			// currentSize 3 and three selected, tapping an unselected image does nothing.
			if (selectedImages.size() < currentSize || selectButton.isSelected()) {
				if (selectButton.isSelected()) {
					selectButton.setSelected(false);
					selectedImages.remove(images.get(viewPager
							.getCurrentItem()));
				} else {
					selectButton.setSelected(true);
					selectedImages.add(images.get(viewPager.getCurrentItem()));
				}
				updateBottomBar();
			}
			// 删除图片
		} else {
			// Removes by the current page index, then refreshes the adapter so the pager shows the
			// shorter list.
			images.remove(viewPager.getCurrentItem());
			// Deleting the last remaining image closes the page, returning an empty list.
			if (images.size() == 0) {
				finishWithResult();
			} else {
				adapter.notifyDataSetChanged();
				titleView.setText((viewPager.getCurrentItem() + 1) + "/"
						+ images.size());
			}
		}
	}

	private void finishWithResult() {
		// Same key as the other result paths, without isConfirm, so the caller can tell a plain
		// exit from a confirm.
		setResult(
				Activity.RESULT_OK,
				new Intent().putExtra("selectImgs", selectMode ? selectedImages
						: images));
		finish();
	}

	public void commentClick(View view) {
		setResult(
				Activity.RESULT_OK,
				new Intent().putExtra("selectImgs", selectMode ? selectedImages
						: images).putExtra("isConfirm", true));
		finish();
	}

	/**
	 * 返回键：带上结果后关闭当前页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the DOWN event of Back is handled, and it finishes with a result instead of the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * 返回事件
     *
     * @param view 被点击的视图
     */
    @Override
    public void back(View view) {
        finishWithResult();
    }
}
