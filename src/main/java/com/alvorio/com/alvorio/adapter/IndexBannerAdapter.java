/*
 * Feeds a ViewPager of banner images, one full-bleed ImageView per IndexBannerData entry, and
 * turns a tap on a banner into the screen its numeric type selects. The pager calls
 * instantiateItem to build and attach a page and destroyItem to detach it. The page view itself is
 * the key object, which isViewFromObject matches by identity. Images load through the ImageLoader
 * and options the caller passes in, and each page's click handler keeps only its position, reading
 * the list again at tap time.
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
import com.alvorio.com.alvorio.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.activity.FoodDinnerDetailActivity;
import com.alvorio.com.alvorio.activity.index.CookersActivity;
import com.alvorio.com.alvorio.activity.index.H5Activity;
import com.alvorio.com.alvorio.activity.index.HotDinnerActivity;
import com.alvorio.com.alvorio.bean.IndexBanner;
import com.alvorio.com.alvorio.utils.Utils;

import java.util.List;

public class IndexBannerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The list is held by reference, not copied, so getCount follows its current size; the caller
     * should call notifyDataSetChanged after changing it.
     */
    private List<IndexBanner.IndexBannerData> imageUrls;
    private ImageLoader imageLoader;
    private DisplayImageOptions mOptions;

    public IndexBannerAdapter(Context context, List<IndexBanner.IndexBannerData> imageUrls, ImageLoader imageLoader, DisplayImageOptions mOptions) {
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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The scale argument 1-0.2f evaluates to 0.8f, and the URL returned by getSizeByScale, not
        // the raw imageurl, is what gets loaded.
        imageLoader.displayImage(Utils.getSizeByScale(context,imageUrls.get(position).imageurl,1-0.2f), imageView, mOptions);
        imageView.setOnClickListener(new OnIndexClick(position));
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Holds only the page index, so a tap reads whatever entry sits at that index in the shared
     * list when clicked.
     */
    public class OnIndexClick implements View.OnClickListener {
        private int position = 0;

        public OnIndexClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            int type = imageUrls.get(position).type;
            IndexBanner.IndexBannerData indexBannerData = imageUrls.get(position);
            // Types 1 to 5 each open a different activity with their own extras, and any other
            // type matches no case, so the tap does nothing. Type 1 passes description and userId,
            // types 2 and 4 pass description and id, type 3 passes dinnerId, and type 5 passes
            // description and h5url.
            switch (type){
                case 1://用户
                    intent=new Intent(context, FoodDinnerDetailActivity.class);
                    intent.putExtra("shopName",indexBannerData.description);
                    intent.putExtra("cookId",indexBannerData.userId);
                    context.startActivity(intent);
                    break;
                case 2://吃客主题
                    context.startActivity(new Intent(context, CookersActivity.class).putExtra("title",indexBannerData.description).putExtra("indexID",indexBannerData.id));
                    break;
                case 3://场景套餐
                    context.startActivity(new Intent(context, DinnerDetailActivity.class).putExtra("dinnerId",indexBannerData.dinnerId));
                    break;
                case 4://吃客饭局
                    context.startActivity(new Intent(context, HotDinnerActivity.class).putExtra("title",indexBannerData.description).putExtra("indexID",indexBannerData.id));
                    break;
                case 5://h5页面
                    context.startActivity(new Intent(context, H5Activity.class).putExtra("title",indexBannerData.description).putExtra("htUrl",indexBannerData.h5url));
                    break;
            }
        }
    }
}
