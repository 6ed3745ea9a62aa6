/*
 * Shows ChefThemeDinner items as rows with a buy control. getView reuses rows through a tagged
 * ViewHolder and fills a scaled image from the first segment of themeImage, the title, the price
 * with its unit, and the district with a date range. It hides the divider on the last row and
 * attaches a ThemeDinnerClickListener holding this adapter and the row's position. buyListener is
 * stored by setBuyListener and is visible within the package.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;

public class ChefThemeDinnerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ChefThemeDinner> dinners;
    private int itemHeight;
    /**
     * Placed between the minimum price and the item's unit: a min price of 199 and a unit U show
     * as 199元/U.
     */
    private final String priceUnit="元/";

    public ChefThemeDinnerAdapter(Context context,ArrayList<ChefThemeDinner> dinners){
        inflater=LayoutInflater.from(context);
        this.dinners=dinners;
        // The dialog_min_height dimension, in pixels, sizes the image URL built for each row.
        itemHeight=context.getResources().getDimensionPixelOffset(R.dimen.dialog_min_height);
    }

    public int getCount() {
        return dinners.size();
    }
    public ChefThemeDinner getDinnerAt(int position){
        return dinners.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getDinnerAt(i);
    }

    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chef_theme_dinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChefThemeDinner dinnerItem=getDinnerAt(position);
        if(dinnerItem!=null){
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByScale(AppUtils.getFirstSegment(dinnerItem.getThemeImage()), itemHeight,0.8f), holder.dinnerImg, R.mipmap.homeat_default);
            holder.dinnerName.setText(dinnerItem.getTitle());
            holder.dinnerPrice.setText(new StringBuilder().append(dinnerItem.getMinPrice()).append(priceUnit).append(dinnerItem.getUnit()));
            // When startTime is empty, only the fixed label follows the district. Otherwise start
            // and end are each reformatted from yyyy-MM-dd HH:mm:ss, and the start pattern ends in
            // a dash that joins the two.
            holder.dinnerDate.setText(dinnerItem.getDistrict() + " " + ((TextUtils.isEmpty(dinnerItem.getStartTime()) ? "不限时间" :
                    new StringBuilder()
                            .append(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", dinnerItem.getStartTime(), "MM月dd日-"))
                            .append(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", dinnerItem.getEndTime(), "MM月dd日")).toString())));
            // Example: with two dinners, row 1 is the last and hides its divider; INVISIBLE keeps
            // row heights equal.
            if(position!=dinners.size()-1){
                holder.v_bottom_line.setVisibility(View.VISIBLE);
            }else{
                holder.v_bottom_line.setVisibility(View.INVISIBLE);
            }
            // Rebuilt on every bind so a recycled row reports its current position, not the one it
            // had before.
            holder.dinnerBuy.setOnClickListener(new ThemeDinnerClickListener(this, position));
        }
        return convertView;
    }
    SizeChangeListener buyListener;
    public void setBuyListener(SizeChangeListener listener) {
        this.buyListener = listener;
    }


    static class ViewHolder {
        @Bind(R.id.tv_dinner_name)
        TextView dinnerName;
        @Bind(R.id.tv_dinner_price)
        TextView dinnerPrice;
        @Bind(R.id.tv_dinner_date)
        TextView dinnerDate;
        @Bind(R.id.img_dinner)
        ImageView dinnerImg;
        @Bind(R.id.tv_dinner_buy)
        TextView dinnerBuy;
        @Bind(R.id.v_bottom_line)
        View v_bottom_line;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
