/*
 * Pages photos of dinner features in a ViewPager. instantiateItem goes through createPhotoView,
 * which reuses the PhotoView cached for that position in a SparseArray or builds a new one. It
 * then loads the feature's image at a 0.8 ratio and adds the view to the container. destroyItem
 * only detaches the view, so the cache keeps it for the next visit.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Entries are never removed, so each position keeps one PhotoView for the adapter's life.
     */
    private SparseArray<PhotoView> photoViews;
    private List<DinnerFeatureBean> features;

    public PhotoPagerAdapter(ArrayList<DinnerFeatureBean> features) {
        photoViews = new SparseArray<>();
        this.features = features;
    }

    @Override
    public int getCount() {
        return features.size();
    }

    public View createPhotoView(ViewGroup container, int position) {
        PhotoView photoView = photoViews.get(position);
        if (photoView == null) {
            photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            photoViews.put(position, photoView);
        }

        DinnerFeatureBean featureBean = getFeature(position);
        ImageLoader.loadUrlWithPlaceholder(
                AppUtils.buildImageUrlByRatio(featureBean.image, 0.8f),
                photoView, R.mipmap.homeat_default);
        // A cached view is added back only after destroyItem has detached it; adding a view that
        // still has a parent throws IllegalStateException.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    public DinnerFeatureBean getFeature(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return position < features.size() ? features.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
