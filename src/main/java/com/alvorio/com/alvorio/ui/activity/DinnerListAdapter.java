/*
 * Binds each dinner search result to a list row. It fills the title, a time line and an address
 * line labelled in Chinese, plus the host's name. It loads the host avatar and the dinner picture
 * through AppUtils.buildImageUrlByRatio, each with its own placeholder drawable. Finally it builds
 * a price line whose unit depends on the item's type.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SearchDinnerBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * SearchDinnerAdapter
 */
class DinnerListAdapter extends CommonAdapter<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem> {

    final SearchActivity activity;

    DinnerListAdapter(SearchActivity activity, Context context, int layoutId, List user) {
        super(context, layoutId, user);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem item) {
        viewHolder.setText(R.id.iv_dinner_name, item.dinnertitle);
        viewHolder.setText(R.id.tv_dinner_time, "时间：" + item.datetime);
        viewHolder.setText(R.id.tv_dinner_address, "地址：" + item.address);
        CircleImageView imag = (CircleImageView) viewHolder.getRootView().findViewById(R.id.iv_usericon);
        // The host avatar URL is built with ratio 1f; the dinner picture below uses 0.8f, so the
        // two images are requested with different ratios from the same helper.
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(item.thumbnailurlforuser, 1f), imag, R.mipmap.default_icon);
        ImageView imageView = (ImageView) viewHolder.getRootView().findViewById(R.id.iv_dinner_icon);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(item.thumbnailurlfordinner, 0.8f), imageView, R.mipmap.homeat_default);

        viewHolder.setText(R.id.tv_username, item.nameforuser);
        // Type 1 gives a per-person unit and any other type a per-table unit; for example, price
        // 88 with type 1 shows "￥88/人", and with type 2 it shows "￥88/桌".
        viewHolder.setText(R.id.tv_price, "￥" + item.price + (1 == item.type ? "/人" : "/桌"));
    }
}
