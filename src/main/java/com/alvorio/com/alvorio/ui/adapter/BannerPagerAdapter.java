/*
 * Feeds a ViewPager with banner images that seem to loop without end. The pager is told there are
 * Integer.MAX_VALUE pages, and each page index is folded onto the banner list by modulo.
 * instantiateItem builds a center-cropped ImageView, loads the width-sized image URL with a
 * placeholder, and attaches a BannerClickListener holding the folded index. destroyItem removes
 * that same view. A tap reads the banner's type and opens a matching activity, passing the banner
 * id, title or description as an extra.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.IndexChoiceBannerBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.GoodsListActivity;
import com.alvorio.com.alvorio.ui.activity.H5Activity;
import com.alvorio.com.alvorio.ui.activity.InviteFriendActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ThemeActivityActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerDetailActivity;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {


    private Context context;
    private int imageSize;
    private ArrayList<IndexChoiceBannerBean> banners;

    public BannerPagerAdapter(Context context, ArrayList<IndexChoiceBannerBean> banners, int size) {
        this.banners = banners;
        this.context = context;
        this.imageSize = size;
    }

    @Override
    public int getCount() {
        // An effectively unbounded count lets the user keep swiping in either direction past the
        // last banner, because instantiateItem folds every index back into range.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Pages map onto banners by position % count, so with 3 banners page 7 shows banner 7 % 3
        // = 1. The list must not be empty, since a count of zero makes the modulo throw
        // ArithmeticException.
        int count = banners.size();
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlWithPlaceholder(
                AppUtils.buildImageUrlByWidth(banners.get(position % count).getBanner_image(), imageSize), image, R.mipmap.homeat_default);
        // The listener stores the folded index, not the raw page position, so it can index banners
        // directly.
        image.setOnClickListener(new BannerClickListener(position % count));
        ((ViewPager) container).addView(image);
        return image;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Holds one banner's index and dispatches on that banner's integer type when its image is
     * tapped.
     */
    public class BannerClickListener implements View.OnClickListener {

        private int position;

        public BannerClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Types 0 to 5 each open one activity and any other type is ignored. Types 2, 3 and 4
            // pass the banner's description field as the extra value, and types 2 and 5 pass its
            // title.
            switch (banners.get(position).getType()) {
                case 0:
                    context.startActivity(new Intent(context, ThemeActivityActivity.class).putExtra("campignId", banners.get(position).getBannerId()));
                    break;
                case 1:
                    // Type 1 needs a login token: an empty or null token shows a toast and opens
                    // LoginActivity with loginFlag 1 instead of the invite screen.
                    if(TextUtils.isEmpty(MyApplication.getInstance().getToken())){
                        ToastUtils.showToast(MyApplication.getInstance(),"请先登录",Toast.LENGTH_SHORT);
                        context.startActivity(new Intent(context, LoginActivity.class).putExtra("loginFlag",1));
                    } else {
                        context.startActivity(new Intent(context, InviteFriendActivity.class));
                    }
                    break;
                case 2:
                    context.startActivity(new Intent(context, H5Activity.class).putExtra("title", banners.get(position).getTitle()).putExtra("htUrl", banners.get(position).getDescription()));
                    break;
                case 3:
                    context.startActivity(new Intent(context, DinnerDetailActivity.class).putExtra("dinnerId", banners.get(position).getDescription()));
                    break;
                case 4:
                    context.startActivity(new Intent(context, ThemeDinnerDetailActivity.class).putExtra("cookId", banners.get(position).getDescription()));
                    break;
                case 5:
                    context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("goodsName", banners.get(position).getTitle()));
                    break;
                default:
                    break;
            }
        }
    }
}
