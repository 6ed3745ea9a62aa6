/*
 * Lists ChefThemeDinner items as rows from which the user picks one. A single selectedPosition is
 * tracked, starting at 0 because an int field defaults to 0, and that row's selectImg is set
 * selected. Every other row is explicitly cleared, since recycled rows keep their old state. Rows
 * show a scaled image, the title, the minimum price with priceUnit, and the district with a date
 * range.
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
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;

public class ChefSelectThemeDinnerAdapter extends BaseAdapter {
    private int selectedPosition;
    private LayoutInflater inflater;
    private ArrayList<ChefThemeDinner> dinners;
    private int itemHeight;
    /**
     * Suffix added after the minimum price, e.g. a min price of 88 shows as 88/人.
     */
    private final String priceUnit="/人";

    public ChefSelectThemeDinnerAdapter(Context context,ArrayList<ChefThemeDinner> dinners){
        inflater=LayoutInflater.from(context);
        this.dinners=dinners;
        // dialog_min_height, in pixels, is passed to buildImageUrlByScale together with 0.8f for
        // each row image.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chef_select_theme_dinner, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChefThemeDinner dinnerItem=getDinnerAt(position);
        if(dinnerItem!=null){
            // Only the first segment of themeImage is used to build the image URL.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByScale(AppUtils.getFirstSegment(dinnerItem.getThemeImage()), itemHeight,0.8f), holder.dinnerImg, R.mipmap.homeat_default);
            holder.dinnerName.setText(dinnerItem.getTitle());
            holder.dinnerPrice.setText(new StringBuilder().append(dinnerItem.getMinPrice()).append(priceUnit));
            // The date text is the district, a space, then either a fixed label when startTime is
            // empty, or the start's month and day with a trailing dash followed by the end's month
            // and day. Both times are read in yyyy-MM-dd HH:mm:ss form.
            holder.dinnerDate.setText(dinnerItem.getDistrict() + " " + ((TextUtils.isEmpty(dinnerItem.getStartTime()) ? "不限时间" :
                    new StringBuilder()
                            .append(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", dinnerItem.getStartTime(), "MM月dd日-"))
                            .append(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", dinnerItem.getEndTime(), "MM月dd日")).toString())));
            if(position!=dinners.size()-1){
                holder.v_bottom_line.setVisibility(View.VISIBLE);
            }else{
                holder.v_bottom_line.setVisibility(View.INVISIBLE);
            }
            // Both branches are needed: a reused row could otherwise still be selected from the
            // position it showed before.
            if (selectedPosition==position){
                holder.selectImg.setSelected(true);
            }else{
                holder.selectImg.setSelected(false);
            }
        }
        return convertView;
    }
    /**
     * Stores the index only; the caller must refresh the adapter, e.g. with notifyDataSetChanged,
     * before the rows redraw with the new selection.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
    }
    public int getSelectedPosition(){
        return selectedPosition;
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
        @Bind(R.id.v_bottom_line)
        View v_bottom_line;
        @Bind(R.id.img_select)
        ImageView selectImg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
