/*
 * Backs a RecyclerView of past dinners, with one row per FoodDinnerDetailDataBean.DinnerData in
 * the public dinners list. onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder. Each holder finds its views once and installs a HistoryItemClickListener, which
 * reads the public context and dinners fields when a row is tapped.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.FoodDinnerDetailDataBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.List;

public class DinnerHistoryAdapter extends RecyclerView.Adapter<DinnerHistoryAdapter.DinnerHistoryHolder> {

    public Context context;

    /**
     * Prefix for untitled entries; its four characters are the span that bindHolder colors.
     */
    private final String customTag = "[定制]";

    public List<FoodDinnerDetailDataBean.DinnerData> dinners = null;

    public DinnerHistoryAdapter(Context context, List<FoodDinnerDetailDataBean.DinnerData> dinners){
        this.context = context;
        this.dinners = dinners;
    }

    @Override
    public DinnerHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DinnerHistoryHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return dinners.size();
    }

    public DinnerHistoryHolder createHolder(ViewGroup parent, int type) {
        // Inflated against the parent with attachToRoot false, so the RecyclerView's layout params
        // apply while the RecyclerView itself adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alvorio_detail_dinner_history, parent, false);
        return new DinnerHistoryHolder(view);
    }

    public void bindHolder(DinnerHistoryHolder holder, int position) {
        FoodDinnerDetailDataBean.DinnerData dinnerData = dinners.get(position);

        // The image URL is built with the default_gap_100 dimension in pixels as the width and 0.8
        // as the scale.
        String url = AppUtils.buildImageUrlByScale(dinnerData.imageurl,context.getResources().getDimensionPixelSize(R.dimen.default_gap_100),0.8f);
        ImageLoader.loadUrlWithPlaceholder(url, holder.photo, R.mipmap.homeat_default);
        // An entry without a title is shown as the custom tag followed by the shop name, with
        // characters 0 to 4 (the "[定制]" tag) colored. Its dinnertime is cut before the last colon,
        // so "18:30:00" becomes "18:30". A titled entry shows its title and its datetime
        // unchanged.
        if(TextUtils.isEmpty(dinnerData.title)){
            SpannableString span = new SpannableString(customTag+dinnerData.shopName);
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.alvorio_color)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(span);
            holder.timeView.setText(TextUtils.isEmpty(dinnerData.dinnertime)?"":dinnerData.dinnertime.substring(0,dinnerData.dinnertime.lastIndexOf(":")));
        }else{
            holder.nameView.setText(dinnerData.title);
            holder.timeView.setText(TextUtils.isEmpty(dinnerData.datetime)?"":dinnerData.datetime);
        }

        holder.priceView.setText("¥"+dinnerData.price);
    }

    public class DinnerHistoryHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public TextView nameView;
        public TextView timeView;
        public TextView priceView;
        public DinnerHistoryHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_banner_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_dinner_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_dinner_time);
            priceView = (TextView) itemView.findViewById(R.id.tv_dinner_price);
            itemView.setOnClickListener(new HistoryItemClickListener(this,DinnerHistoryAdapter.this));
        }
    }
}
