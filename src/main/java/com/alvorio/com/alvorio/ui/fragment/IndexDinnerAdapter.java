/*
 * Fills each grid cell of IndexFragment from one hot dinner: title, price, area, an optional
 * formatted time, and a thumbnail sized to the column width that the fragment computes.
 * CommonAdapter supplies the ViewHolder and calls convert for each position.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class IndexDinnerAdapter extends CommonAdapter<HotDinnerData>{

    final IndexFragment fragment;
    final int imageWidth;

    /**
     * imageWidth is the pixel width used for each cell and its thumbnail; IndexFragment passes
     * half the screen width minus 45.
     */
    IndexDinnerAdapter(IndexFragment fragment, Context context, int layoutId,
                              List<HotDinnerData> mDatas, int imageWidth){
        super(context, layoutId, mDatas);
        this.fragment = fragment;
        this.imageWidth = imageWidth;
    }
    @Override
    protected void convert(ViewHolder holder, int position, HotDinnerData item) {
        holder.setText(R.id.tv_index_item_introduce, item.dinnertitle);
        holder.setText(R.id.tv_item_price, item.price + "");
        holder.setText(R.id.tv_index_area, item.area + "");

        // Without a datetime, the time icon is made INVISIBLE rather than GONE, so the row keeps
        // its layout. The time text is cleared because a recycled view may still hold an earlier
        // item's time.
        if (TextUtils.isEmpty(item.datetime)) {
            holder.getRootView().findViewById(R.id.tv_img).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_time, "");
        } else {
            holder.getRootView().findViewById(R.id.tv_img).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, AppUtils.convertDateFormat("yyyy-MM-dd HH:mm", item.datetime, ""));
        }
        TextView textView = (TextView)holder.getRootView().findViewById(R.id.tv_index_item_introduce);

        // Fixes the title at exactly one line, so every cell's title takes the same height.
        textView.setLines(1);
        ImageView imageView = (ImageView) holder.getRootView().findViewById(R.id.iv_banner_img);
        View tmpView = holder.getRootView().findViewById(R.id.ll_fancy_item_bg);
        // The width is set on the reused layout params at each bind, and the thumbnail URL below
        // is built from the same width.
        tmpView.getLayoutParams().width = imageWidth;

        // AppUtils.buildImageUrlByScale gets the cell width and the factor 0.8f, and the
        // placeholder shows until the image arrives.
        ImageLoader.loadUrlWithPlaceholder(
                AppUtils.buildImageUrlByScale(item.thumbnailurlfordinner, imageWidth, 0.8f),
                imageView,
                R.mipmap.homeat_default
        );
    }
}
