/*
 * Feeds a ViewPager an endless loop of chef banner images and opens the screen that a tapped
 * banner's type selects. getCount reports Integer.MAX_VALUE, and instantiateItem maps each page
 * onto the list with a modulo. It builds an ImageView with the banner's sized image URL and a
 * click listener that holds the wrapped list index. The returned ImageView is the page key,
 * matched by identity and removed again in destroyItem.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.IndexChefBannerBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.CookersActivity;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.H5Activity;
import com.alvorio.com.alvorio.ui.activity.HotDinnerActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.MyCostActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeActivityActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerDetailActivity;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;

public class IndexChefBannerAdapter extends PagerAdapter {

    private ArrayList<IndexChefBannerBean> banners;
    private Context context;
    /**
     * Sent unchanged as the second argument of AppUtils.buildImageUrlByWidth for each banner
     * image.
     */
    private int ratio;

    public IndexChefBannerAdapter(Context context, ArrayList<IndexChefBannerBean> list, int ratio) {
        this.banners = list;
        this.context = context;
        this.ratio = ratio;
    }

    @Override
    public int getCount() {
        // The huge count lets the pager keep scrolling, while the modulo in instantiateItem keeps
        // indexes inside the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The list must hold at least one banner, or the modulo throws ArithmeticException. With 4
        // banners, page 10 shows banner 10 % 4 = 2.
        int listSize = banners.size();
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByWidth(banners.get(position % listSize).getImageurl(), ratio), img, R.drawable.default_img_32);
        // Storing the wrapped index lets onClick read banners.get(position) without another
        // modulo.
        img.setOnClickListener(new IndexChefBannerClickListener(position % listSize));
        ((ViewPager) container).addView(img);
        return img;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Turns a tap into a startActivity call whose target and extras depend on the banner's type
     * code.
     */
    public class IndexChefBannerClickListener implements View.OnClickListener {
        private int position;

        public IndexChefBannerClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            IndexChefBannerBean banner = banners.get(position);
            // Type 7 and any unlisted code reach default and do nothing.
            switch (banner.getType()) {
                case 1://厨师
                    Intent intent = new Intent(context, ChefDetailActivity.class);
                    intent.putExtra("shopName", banner.getDescription());
                    intent.putExtra("cookId", banner.getUserId());
                    context.startActivity(intent);
                    break;
                case 2://厨师列表
                    // Types 2 and 4 both pass the description as "title" and the banner id as
                    // "indexID"; they differ only in the activity opened.
                    context.startActivity(new Intent(context, CookersActivity.class)
                            .putExtra("title", banner.getDescription())
                            .putExtra("indexID", banner.getBannerId()));
                    break;
                case 3://菜单
                    context.startActivity(new Intent(context, DinnerDetailActivity.class)
                            .putExtra("dinnerId", banner.getDinnerId()));
                    break;
                case 4:
                    context.startActivity(new Intent(context, HotDinnerActivity.class)
                            .putExtra("title", banner.getDescription())
                            .putExtra("indexID", banner.getBannerId()));
                    break;
                case 5://链接
                    context.startActivity(new Intent(context, H5Activity.class)
                            .putExtra("title", banner.getDescription())
                            .putExtra("htUrl", banner.getH5url()));
                    break;
                case 6:
                    // A null or empty token counts as not logged in. That user sees a short toast
                    // asking to log in first and is sent to LoginActivity with loginFlag 1; anyone
                    // else opens MyCostActivity.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                        ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
                        context.startActivity(new Intent(context, LoginActivity.class)
                                .putExtra("loginFlag", 1));
                    } else {
                        context.startActivity(new Intent(context, MyCostActivity.class));
                    }
                    break;
                case 8:
                    // The dinner id is sent under the "cookId" key here and under "campignId" for
                    // type 9, so those screens must read those exact keys.
                    context.startActivity(new Intent(context, ThemeDinnerDetailActivity.class)
                            .putExtra("cookId", banner.getDinnerId()));
                    break;
                case 9:
                    context.startActivity(new Intent(context, ThemeActivityActivity.class)
                            .putExtra("campignId", banner.getDinnerId()));
                    break;
                default:
                    break;
            }
        }
    }

}
