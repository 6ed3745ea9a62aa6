/*
 * Pages photos of DinnerFeatureBean items in a ViewPager, with one center-cropped ImageView per
 * page. The showImage flag picks either each feature's image field or its environmenturl, and the
 * URL goes through buildImageUrlByRatio with 0.8 before loading. Each page's ImageView is both the
 * view added to the pager and the key returned to it. That is why isViewFromObject compares the
 * two by identity and destroyItem removes that same object.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;

public class DinnerPhotoAdapter extends PagerAdapter {
    private Context context;
    private boolean showImage;
    private ArrayList<DinnerFeatureBean> features;
    public DinnerPhotoAdapter(Context context, ArrayList<DinnerFeatureBean> features2, boolean showImage){
        features = features2;
        this.context = context;
        this.showImage = showImage;
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView img = new ImageView(context);
        img.setScaleType(ScaleType.CENTER_CROP);
        String url = showImage?features.get(position).image:features.get(position).environmenturl;
        url = AppUtils.buildImageUrlByRatio(url,0.8f);
        ImageLoader.loadUrlWithPlaceholder(url,img,R.mipmap.homeat_default);
        img.setOnClickListener(new PhotoClickListener(position));
        ((ViewPager)container).addView(img);
        return img;
    }

    public class PhotoClickListener implements View.OnClickListener {

        private int position;

        public PhotoClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Uses the View-container overload of PagerAdapter, matching instantiateItem's cast of the
     * container to ViewPager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

}
