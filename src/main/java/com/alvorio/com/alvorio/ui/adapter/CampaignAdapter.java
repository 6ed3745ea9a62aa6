/*
 * Backs a list of campaign rows from a list of detail beans, reusing row views through a holder
 * kept in the view's tag. Rows split by type: a type above 1 shows a date range and an ended state
 * based on the end-order time; any other type shows a start time plus a sold-out or ended state.
 * The formatted time and price are computed once and written back into the bean, so later binds of
 * the same item reuse them. Banner images are requested at a size fixed in the constructor.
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
import com.alvorio.com.alvorio.bean.CampaignDetailBean.CampaignDetailDataBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class CampaignAdapter extends BaseAdapter {

    private ArrayList<CampaignDetailDataBean> campaigns;
    private Context context;
    /**
     * Banner size in pixels, computed once in the constructor and used both for the banner height
     * and for the requested image size.
     */
    private int itemWidth, itemHeight;

    @Override
    public Object getItem(int position) {
        return getCampaign(position);
    }

    public CampaignAdapter(Context context, ArrayList<CampaignDetailDataBean> campaigns) {
        this.campaigns = campaigns;
        this.context = context;
        // Width is the screen width less 20dp, and height is two thirds of it with integer
        // division, e.g. a 1000 px width gives 2000 / 3 = 666.
        itemWidth = (int) (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(20.0F));
        itemHeight = (int) ((itemWidth * 2) / 3);
    }

    @Override
    public int getCount() {
        return campaigns.size();
    }

    public CampaignDetailDataBean getCampaign(int position) {
        return campaigns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CampaignViewHolder holder;
        if (convertView == null) {
            holder = new CampaignViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_theme_activity_fancy, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_index_item_introduce);
            holder.area = (TextView) convertView.findViewById(R.id.tv_index_area);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.price = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_dinner_status);
            holder.banner = (ImageView) convertView.findViewById(R.id.iv_banner_img);
            holder.statusText = (TextView) convertView.findViewById(R.id.iv_dinner_pc_status);
            // Set only when the row is first inflated; recycled rows keep this height.
            holder.banner.getLayoutParams().height = itemHeight;
            convertView.setTag(holder);
        } else {
            holder = (CampaignViewHolder) convertView.getTag();
        }

        CampaignDetailDataBean bean = getCampaign(position);
        if (bean != null) {
            holder.title.setText(bean.getDinner_title());
            holder.area.setText(bean.getDinner_district());
            // Both branches set statusText and statusIcon visibility, so a recycled row does not
            // keep the state of the item it showed before.
            if (bean.getType() > 1) {
                holder.statusText.setVisibility(View.VISIBLE);
                // The built string is stored in the bean, so the date range is formatted once per
                // bean rather than on every scroll.
                if (TextUtils.isEmpty(bean.getTime())) {
                    bean.setTime(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getDinner_datetime(), "MM月dd日-")
                            + AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getDinner_endOrderTime(), "MM月dd日"));
                }
                holder.time.setText(bean.getTime());
                // The ended icon shows when AppUtils.isBeforeNow returns false for the end-order
                // time; INVISIBLE rather than GONE keeps the icon's space in the layout.
                if (!AppUtils.isBeforeNow(bean.getDinner_endOrderTime(), "yyyy-MM-dd HH:mm:ss")) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.dinner_finish_bg);
                } else {
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(bean.getPrice())) {
                    // Built as the price, then "元/", then the bean's unit, e.g. price 88 with unit
                    // "桌" gives "88元/桌".
                    bean.setPrice(bean.getDinner_price() + "元/" + bean.getUnit());
                }
            } else {
                holder.statusText.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(bean.getTime())) {
                    bean.setTime(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getDinner_datetime(), "MM月dd日 HH:mm:ss"));
                }
                holder.time.setText(bean.getTime());
                // Sold out is checked first, so once the order count reaches the maximum the
                // sold-out icon shows whatever the start time is.
                if (bean.getDinner_orderCount() >= bean.getDinner_maxCount()) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.dinner_sold_out_bg);
                } else if (!AppUtils.isBeforeNow(bean.getDinner_datetime(), "yyyy-MM-dd HH:mm:ss")) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.dinner_finish_bg);
                } else {
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(bean.getPrice())) {
                    // A dinner type above 1 is priced per table (元/桌), otherwise per person (元/人),
                    // e.g. a price of 120 becomes "120元/人".
                    bean.setPrice(bean.getDinner_price() + (bean.getDinner_type() > 1 ? "元/桌" : "元/人"));
                }
            }
            holder.price.setText(bean.getPrice());
            ImageLoader.loadUrlWithPlaceholder(
                    AppUtils.buildImageUrlBySize(bean.getDinner_imageurl(), itemWidth, itemHeight),
                    holder.banner, R.mipmap.homeat_default);
        }
        return convertView;
    }

    class CampaignViewHolder {
        TextView title, area, time, price, statusText;
        ImageView statusIcon, banner;
    }
}
