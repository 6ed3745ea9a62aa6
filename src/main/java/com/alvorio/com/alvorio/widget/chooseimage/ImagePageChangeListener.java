/*
 * Keeps ImageBrowseActivity's title and select button in step with the current ViewPager page,
 * writing to the activity's package-visible fields.
 */
package com.alvorio.com.alvorio.widget.chooseimage;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageBrowseActivity activity;

	ImagePageChangeListener(ImageBrowseActivity activity) {
		this.activity = activity;
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int position) {
		// Title is the 1-based position over the current list size, so after deletions the total
		// reflects the shorter list.
		activity.titleView.setText((position + 1) + "/"
				+ activity.images.size());

		// Delete mode leaves the button alone, since there it stands for delete, not selection.
		if (activity.selectMode) {
			if (activity.selectedImages.contains(activity.images.get(position))) {
				activity.selectButton.setSelected(true);
			} else {
				activity.selectButton.setSelected(false);
			}
		}
	}

	public void onPageScrollStateChanged(int state) {
	}
}
