/*
 * Supplies ViewPager pages for a banner of WeekChef entries. Each page is a new center-cropped
 * ImageView, loaded with the entry's banner image through the ImageLoader and options passed in.
 * The ImageView itself is the page key, so isViewFromObject is an identity test and destroyItem
 * removes that same view. Tapping a page opens FoodDinnerDetailActivity for that entry.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.activity.FoodDinnerDetailActivity;
import com.alvorio.com.alvorio.bean.WeekChef;

import java.util.List;

public class HotAlvorioPagerAdapter extends PagerAdapter {
    private List<WeekChef> lists;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions mOptions;

    /**
     * 返回图片给viewPager
     *
     * @param context
     * @param lists
     */
    public HotAlvorioPagerAdapter(Context context, List<WeekChef> lists, ImageLoader imageLoader, DisplayImageOptions mOptions) {
        this.lists = lists;
        this.context = context;
        this.imageLoader = imageLoader;
        this.mOptions = mOptions;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view that instantiateItem added and returned as its key.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Pages are built anew on every instantiation rather than reused, so the image is loaded
        // again each time a page comes back into range.
        imageLoader.displayImage(lists.get(position).getBannerImageurl(), imageView, mOptions);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's shop name under shopName and its id under cookId. The entry
                // is read from lists at tap time, so if the list was changed in place, the current
                // entry at that index is sent.
                Intent intent = new Intent(context, FoodDinnerDetailActivity.class);
                intent.putExtra("shopName", lists.get(position).getShapname());
                intent.putExtra("cookId", lists.get(position).getId());
                context.startActivity(intent);
            }
        });

        ((ViewPager) container).addView(imageView);
        return imageView;
    }
}
