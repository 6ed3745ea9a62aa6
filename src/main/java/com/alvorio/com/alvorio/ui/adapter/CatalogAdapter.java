/*
 * Binds a list of catalog beans to list rows, each with a banner image sized to the screen, a
 * title, a district and a price. Beans with a type above 1 also get a date range and an end-state
 * badge. The constructor fixes the banner size once. getView then reuses a row's view holder,
 * fills it from the bean at that position, and writes the derived time and price text back into
 * the bean so later binds of the same item skip the formatting.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CatalogBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class CatalogAdapter extends BaseAdapter {
    private ArrayList<CatalogBean> catalogs;
    private Context context;
    private int imageWidth;
    private int imageHeight;

    public CatalogAdapter(Context context, ArrayList<CatalogBean> catalogs) {
        this.catalogs = catalogs;
        this.context = context;
        // Banner width is the screen width less 20 dp, and the height is two thirds of that,
        // multiplying before dividing. For example, a 1080 px screen with 20 dp as 60 px gives
        // 1020 by 680.
        imageWidth = (int) (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(20.0F));
        imageHeight = imageWidth * 2 / 3;
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    public CatalogBean getCatalog(int position) {
        return catalogs.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCatalog(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CatalogViewHolder holder = null;
        if (view == null) {
            holder = new CatalogViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_theme_activity_fancy, null);
            holder.introduce = (TextView) view.findViewById(R.id.tv_index_item_introduce);
            holder.area = (TextView) view.findViewById(R.id.tv_index_area);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.price = (TextView) view.findViewById(R.id.tv_item_price);
            holder.statusImage = (ImageView) view.findViewById(R.id.iv_dinner_status);
            holder.bannerImage = (ImageView) view.findViewById(R.id.iv_banner_img);
            holder.pcStatus = (TextView) view.findViewById(R.id.iv_dinner_pc_status);
            //重新设置图片大小
            holder.bannerImage.getLayoutParams().height = imageHeight ;
            view.setTag(holder);
        } else {
            holder = (CatalogViewHolder) view.getTag();
        }
        CatalogBean bean = getCatalog(position);
        if (bean != null) {
            holder.introduce.setText(bean.getDinnerTitle());
            holder.area.setText(bean.getDinnerDistrict());
            // Only types above 1 show the date range and the status views. Other types clear the
            // time text and hide both views, which matters because a recycled row may still show
            // them from an earlier bean.
            if (bean.getType() >1) {
                holder.pcStatus.setVisibility(View.VISIBLE);
                // The formatted range is cached in the bean, so it is built on the first bind
                // only; a time already set is shown as is.
                if (TextUtils.isEmpty(bean.getTime())) {
                    String st = AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getDinnerStartTime(), "MM月dd日-");
                    String et = AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getDinnerEndTime(), "MM月dd日");
                    bean.setTime(st + et);
                }
                holder.time.setText(bean.getTime());
                // The finish badge is shown when AppUtils.isBeforeNow returns false for the end
                // time, and hidden otherwise.
                if (!AppUtils.isBeforeNow(bean.getDinnerEndTime(), "yyyy-MM-dd HH:mm:ss")) {
                    holder.statusImage.setVisibility(View.VISIBLE);
                    holder.statusImage.setImageResource(R.drawable.dinner_finish_bg);
                } else {
                    holder.statusImage.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.pcStatus.setVisibility(View.INVISIBLE);
                holder.statusImage.setVisibility(View.INVISIBLE);
                holder.time.setText("");
            }
            // Price text is likewise built once and stored; for example, price 88 with unit table
            // gives 88/table.
            if (TextUtils.isEmpty(bean.getPrice())) {
                bean.setPrice(bean.getDinnerPrice() + "/" + bean.getUnit());
            }
            holder.price.setText(bean.getPrice());
            // Only the first segment of the image field, as AppUtils.getFirstSegment picks it, is
            // loaded, and it is requested at the banner's own pixel size.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(AppUtils.getFirstSegment(bean.getDinnerImage()), imageWidth, imageHeight), holder.bannerImage, R.mipmap.homeat_default);
        }
        return view;
    }

    class CatalogViewHolder {
        TextView introduce;
        TextView area;
        TextView time;
        ImageView statusImage;
        TextView price;
        ImageView bannerImage;
        TextView pcStatus;
    }
}
