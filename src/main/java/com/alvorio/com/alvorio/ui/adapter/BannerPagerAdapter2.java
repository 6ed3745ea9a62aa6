/*
 * Pages a list of image URLs in a ViewPager. Each page is a new center-cropped ImageView, loaded
 * from a 0.8-ratio image URL with a placeholder. Each page also gets a BannerClickListener holding
 * its position, which reports clicks through the listener set by setItemClickListener.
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

public class BannerPagerAdapter2 extends PagerAdapter {

    private List<String> urls;
    private Context context;
    /**
     * Package-private so BannerClickListener can read it at click time. It is null until
     * setItemClickListener is called, and while it is null, clicks do nothing.
     */
    SizeChangeListener listener;

    public BannerPagerAdapter2(Context context, List<String> urls) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlWithPlaceholder(
                AppUtils.buildImageUrlByRatio(urls.get(position), 0.8f),
                view, R.mipmap.homeat_default);
        view.setOnClickListener(new BannerClickListener(this, position));
        ((ViewPager) container).addView(view);
        // The ImageView itself is the page key, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        return container == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setItemClickListener(SizeChangeListener listener) {
        this.listener = listener;
    }
}
