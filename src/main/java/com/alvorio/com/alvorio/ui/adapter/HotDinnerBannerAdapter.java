/*
 * Feeds a ViewPager an endless strip of banner images that cycles through a list of banner beans.
 * A tap on a banner opens the screen that the banner's type selects. The pager reports
 * Integer.MAX_VALUE pages, and instantiateItem wraps each page number onto the list with a modulo.
 * It creates an ImageView, loads its image, and gives a click listener the wrapped index.
 * destroyItem removes the same view object that instantiateItem returned, and isViewFromObject
 * matches pages to that object by identity.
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
import com.alvorio.com.alvorio.bean.IndexHotDinnerBean;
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

import java.util.List;

public class HotDinnerBannerAdapter extends PagerAdapter {

    private List<IndexHotDinnerBean.IndexBannerData> banners;
    private Context context;
    /**
     * Passed unchanged as the second argument of AppUtils.buildImageUrlByWidth for every banner
     * image.
     */
    private int ratio;

    public HotDinnerBannerAdapter(Context context, List<IndexHotDinnerBean.IndexBannerData> list, int ratio) {
        this.banners = list;
        this.context = context;
        this.ratio = ratio;
    }

    @Override
    public int getCount() {
        // Reporting the largest int lets the pager scroll almost without end, while
        // instantiateItem maps each page back onto the real banners.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the ImageView itself, so a view belongs to a key only when both are the
        // same object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The list must not be empty, because a size of 0 makes the modulo below throw
        // ArithmeticException. With 3 banners, page 7 uses banner 7 % 3 = 1.
        int listSize = banners.size();
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByWidth(banners.get(position % listSize).imageurl, ratio), img, R.mipmap.homeat_default);
        // The listener keeps the wrapped index, not the page number, so it can index banners
        // directly.
        img.setOnClickListener(new HotDinnerBannerClickListener(position % listSize));
        ((ViewPager) container).addView(img);
        return img;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Opens a screen chosen by the tapped banner's type code and puts that banner's fields into
     * intent extras.
     */
    public class HotDinnerBannerClickListener implements View.OnClickListener {
        private int position;

        public HotDinnerBannerClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int type = banners.get(position).type;
            IndexHotDinnerBean.IndexBannerData bean = banners.get(position);
            // Type 7 and any code not listed fall through to default and do nothing.
            switch (type) {
                case 1://厨师
                    Intent intent = new Intent(context, ChefDetailActivity.class);
                    intent.putExtra("shopName", bean.description);
                    intent.putExtra("cookId", bean.userId);
                    context.startActivity(intent);
                    break;
                case 2://厨师列表
                    // Types 2 and 4 both send description as "title" and the banner id as
                    // "indexID"; only the target screen differs.
                    context.startActivity(new Intent(context, CookersActivity.class)
                            .putExtra("title", bean.description)
                            .putExtra("indexID", bean.id));
                    break;
                case 3://菜单
                    context.startActivity(new Intent(context, DinnerDetailActivity.class)
                            .putExtra("dinnerId", bean.dinnerId));
                    break;
                case 4:
                    context.startActivity(new Intent(context, HotDinnerActivity.class)
                            .putExtra("title", bean.description)
                            .putExtra("indexID", bean.id));
                    break;
                case 5://链接
                    context.startActivity(new Intent(context, H5Activity.class)
                            .putExtra("title", bean.description)
                            .putExtra("htUrl", bean.h5url));
                    break;
                case 6:
                    // TextUtils.isEmpty treats a null token and an empty token alike. Such a user
                    // gets a short toast asking them to log in first and is sent to LoginActivity
                    // with loginFlag 1. A user with a token goes straight to MyCostActivity.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                        ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
                        context.startActivity(new Intent(context, LoginActivity.class)
                                .putExtra("loginFlag", 1));
                    } else {
                        context.startActivity(new Intent(context, MyCostActivity.class));
                    }
                    break;
                case 8:
                    // The dinnerId field is sent under the "cookId" key here and under "campignId"
                    // for type 9, so the receiving screens must read those keys.
                    context.startActivity(new Intent(context, ThemeDinnerDetailActivity.class)
                            .putExtra("cookId", bean.dinnerId));
                    break;
                case 9:
                    context.startActivity(new Intent(context, ThemeActivityActivity.class)
                            .putExtra("campignId", bean.dinnerId));

                    break;
                default:
                    break;
            }
        }
    }

}
