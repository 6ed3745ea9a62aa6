/*
 * Supplies a ViewPager with one zoomable PhotoView per image path. Pages are built on demand in
 * createPage, cached by position in cachedViews, and reused after destroyItem detaches them. Each
 * page's key object is the view itself, which is what isViewFromObject compares.
 */
package com.alvorio.com.alvorio.widget.chooseimage.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter {

	private List<String> paths = new ArrayList<String>();
	/**
	 * Entries are never removed, so the view built for a position is reused each later time that
	 * position is instantiated.
	 */
	private SparseArray<PhotoView> cachedViews = new SparseArray<PhotoView>();

	private boolean decodePaths;


	public ImagePagerAdapter(ArrayList<String> paths, boolean decodePaths) {
		this.paths = paths;
		this.decodePaths = decodePaths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	public View createPage(ViewGroup container, int position) {
		PhotoView view = cachedViews.get(position);
		if(view == null) {
			view = new PhotoView(container.getContext());
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			cachedViews.put(position, view);
		}
		String path = (String) getItemAt(position);
		// When decodePaths is set, the path goes through FileUtils.toFileUri before loading;
		// otherwise it is passed on as given.
		ImageLoader.loadUrlWithPlaceholder(decodePaths ? FileUtils.toFileUri(path) : path, view, R.mipmap.homeat_default);
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return view;
	}

	public Object getItemAt(int position) {
		return position < paths.size() ? paths.get(position) : null;
	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every page as changed, so notifyDataSetChanged makes the pager destroy and
		// re-instantiate all of its pages.
		return POSITION_NONE;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
