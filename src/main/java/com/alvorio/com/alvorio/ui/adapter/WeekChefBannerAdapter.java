/*
 * Shows one ViewPager page per weekly chef and loads each chef's banner URL as given, without
 * resizing. Each page gets a WeekChefClickListener holding its index. The page count follows the
 * list size with no wrap-around. Pages are the ImageViews themselves, matched by identity and
 * removed on destroy.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.WeekChef;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

import java.util.List;

public class WeekChefBannerAdapter extends PagerAdapter {

    Context context;
    /**
     * Package-private, like context, so WeekChefClickListener can read both when a page is tapped.
     */
    List<WeekChef> chefs;

    public WeekChefBannerAdapter(Context context, List<WeekChef> chefs) {
        this.chefs = chefs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return chefs.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlWithPlaceholder(chefs.get(position).getBannerImageurl(), img, R.mipmap.homeat_default);
        img.setOnClickListener(new WeekChefClickListener(this,position));
        ((ViewPager) container).addView(img);
        return img;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
