/*
 * Supplies a ViewPager with one center-cropped ImageView per image URL, each loaded at ratio 1.0
 * with a placeholder. Each page view is its own key: instantiateItem adds and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it. Taps go through
 * PageClickListener to the optional pageClickListener set by setOnPageClickListener.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<String> images;
    private Context context;
    SizeChangeListener pageClickListener;

    public ImagePagerAdapter(Context context, List<String> imageIdList) {
        this.images = imageIdList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // A fresh view is made every time a page is instantiated; nothing is recycled.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(images.get(position), 1.0f),
                view, R.mipmap.homeat_default);
        // The listener keeps this page's position fixed from creation.
        view.setOnClickListener(new PageClickListener(this, position));
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * This can be called after pages exist, because PageClickListener reads the field at click
     * time.
     */
    public void setOnPageClickListener(SizeChangeListener listener) {
        this.pageClickListener = listener;
    }
}
