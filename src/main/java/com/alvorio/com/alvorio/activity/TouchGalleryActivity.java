/*
 * Image pager that reads a list of image URLs and a starting index from the launching intent and
 * shows one image per page. The inner adapter creates an ImageView on demand for each page and
 * loads it with the activity's inherited image loader and display options. It removes the view
 * again when the pager discards that page.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;

import java.util.List;

public class TouchGalleryActivity extends BaseActivity {

    private ViewPager mViewPager;
    private List<String> urlList;
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_touch_gallery);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        ((TextView) findViewById(R.id.title)).setText("图片列表");
        // The starting page defaults to 0 when the caller sends none; the "list" extra must be
        // present, because the adapter reads its size.
        position  = getIntent().getIntExtra("position",0);
        urlList = getIntent().getStringArrayListExtra("list");
        UrlPagerAdapter mPagerAdapter = new UrlPagerAdapter(this,urlList,imageLoader,mOptions);
        mViewPager.setAdapter(mPagerAdapter);
        // false jumps straight to the chosen page without animating a scroll through the earlier
        // pages.
        mViewPager.setCurrentItem(position,false);
    }

    class UrlPagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> imageUrls;
        private ImageLoader imageLoader;
        private DisplayImageOptions mOptions;
        private AdapterItemClick adapterItemClick;

        public UrlPagerAdapter(Context context, List<String> imageUrls, ImageLoader imageLoader, DisplayImageOptions mOptions) {
            this.imageUrls = imageUrls;
            this.context = context;
            this.imageLoader = imageLoader;
            this.mOptions = mOptions;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            ImageView imageView = new ImageView(context);
            imageLoader.displayImage(imageUrls.get(position),imageView,mOptions);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are forwarded only after setAdapterItemClick has supplied a listener,
                    // and the second argument is always 0.
                    if (adapterItemClick != null){
                        adapterItemClick.onItemClick(position,0);
                    }
                }
            });
            ((ViewPager) container).addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check matches instantiateItem, which uses the ImageView itself as the key
            // object.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
            this.adapterItemClick = adapterItemClick;
        }
    }
}
