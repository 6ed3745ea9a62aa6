/*
 * Binds each saved-dinner record to one list row. Each text field falls back to a fixed
 * placeholder label when its value is missing. The host avatar and the dinner picture are loaded
 * through ImageLoader, each with its own placeholder drawable. The dinner picture URL is scaled to
 * the pixel width the fragment passes in.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SavedDinner;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

class DinnerAdapter extends CommonAdapter<SavedDinner.SavedDinnerData> {

    final SavedDinnerFragment fragment;
    /**
     * Pixel width passed to AppUtils.buildImageUrlByScale for the dinner picture;
     * SavedDinnerFragment computes it from 120 dp.
     */
    final int imageWidth;

    DinnerAdapter(SavedDinnerFragment fragment, Context context,
                  int layoutId,
                  List<SavedDinner.SavedDinnerData> dataList,
                  int imageWidth) {
        super(context, layoutId, dataList);
        this.fragment = fragment;
        this.imageWidth = imageWidth;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, SavedDinner.SavedDinnerData item) {
        // Every text field uses the same test: both null and the empty string take the fallback
        // branch. The order of the two checks does not matter, because "".equals(null) is simply
        // false.
        if (!"".equals(item.dinnertitle) && item.dinnertitle != null) {
            holder.setText(R.id.iv_dinner_name, item.dinnertitle);
        } else {
            holder.setText(R.id.iv_dinner_name, "未知");
        }
        if (!"".equals(item.datetime) && item.datetime != null) {
            holder.setText(R.id.tv_dinner_time, "时间：" + item.datetime);
        } else {
            holder.setText(R.id.tv_dinner_time, "已售罄");
        }
        if (!"".equals(item.nameforuser) && item.nameforuser != null) {
            holder.setText(R.id.tv_username, item.nameforuser);
        } else {
            holder.setText(R.id.tv_username, "未知");
        }
        if (!"".equals(item.price) && item.price != null) {
            // The price suffix depends on type: type 1 appends the per-person unit and any other
            // value the per-table unit. For example, price "88" with type 1 shows ￥88/人, and with
            // type 2 it shows ￥88/桌.
            holder.setText(R.id.tv_price, "￥" + item.price + ((item.type == 1) ? "/人" : "/桌"));
        } else {
            holder.setText(R.id.tv_price, "未知");
        }
        if (!"".equals(item.address) && item.address != null) {
            holder.setText(R.id.tv_dinner_address, "地址：" + item.address);
        } else {
            holder.setText(R.id.tv_dinner_address, "未知");
        }


        // Views are looked up on the holder's root view for every bind; the avatar loader falls
        // back to default_icon.
        CircleImageView headImg = (CircleImageView) holder.getRootView().findViewById(R.id.iv_usericon);
        ImageLoader.loadUrlWithPlaceholder(item.thumbnailurlforuser, headImg, R.mipmap.default_icon);

        ImageView cookImg = (ImageView) holder.getRootView().findViewById(R.id.iv_dinner_icon);
        // The dinner image URL is built for imageWidth with a 0.8 scale factor, and homeat_default
        // is shown until it loads.
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByScale(item.thumbnailurlfordinner, imageWidth, 0.8f),
                cookImg, R.mipmap.homeat_default);
    }
}
