/*
 * Full-screen swipeable gallery: it reads a list of image URLs from the "list" extra and a start
 * index from the "position" extra, which defaults to 0. It shows each URL as a zoomable PhotoView
 * in a ViewPager and jumps straight to the start index without animation.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片左右滑动
 */
public class TouchGalleryActivity extends BaseSwipeBackActivity {

    private ViewPager viewPager;
    private List<String> imageUrls;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_touch_gallery);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("图片列表");
        position = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("list");
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this, imageUrls);
        viewPager.setAdapter(photoPagerAdapter);
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Builds pages on demand from the URL list; the page count is the list size, so the "list"
     * extra must be present.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private List<String> imageUrls;
        private Context context;

        public PhotoPagerAdapter(Context context, List<String> imageUrls) {
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(View view, int position) {
            // Creates a fresh PhotoView for each page, with a placeholder until the image loads,
            // and adds it to the pager.
            PhotoView photoView = new PhotoView(context);
            ImageLoader.loadUrlWithPlaceholder(imageUrls.get(position),
                    photoView,R.mipmap.homeat_default);
            ((ViewPager)view).addView(photoView);
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Removes the page's view when the pager drops it, so pages far from the current one are
         * released.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }
    }
}
