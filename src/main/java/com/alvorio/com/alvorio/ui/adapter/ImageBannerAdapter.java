/*
 * Pages through a fixed list of images in a ViewPager, one ImageView per page. Taps are forwarded
 * through ImageClickListener2 to an optional SizeChangeListener. Here the page count equals the
 * list size, so pages do not wrap around as in the banner adapters.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ImageBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.List;

public class ImageBannerAdapter extends PagerAdapter {
    private List<ImageBean> images;
    private Context context;
    /**
     * Package-private so that ImageClickListener2 can read it at click time; while it is null,
     * taps do nothing.
     */
    SizeChangeListener listener;
    public ImageBannerAdapter(Context context,List<ImageBean> list){
        this.images = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(images.get(position).getImageurl(), 0.8f), img, R.mipmap.homeat_default);

        // The listener gets this adapter, not the current listener, so a listener set later still
        // receives taps.
        img.setOnClickListener(new ImageClickListener2(this,position));
        ((ViewPager) container).addView(img);
        return img;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    /**
     * Can be set or replaced after pages exist, because each tap reads the field anew.
     */
    public void setListener(SizeChangeListener listener){
        this.listener=listener;
    }
}
