/*
 * Binds each DinnerFeatureBean in the detail screen's feature list to a row showing its image,
 * title and description.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class DinnerFeatureAdapter4 extends CommonAdapter<DinnerFeatureBean> {
    final ThemeAlvorioDetailActivity activity;

    DinnerFeatureAdapter4(ThemeAlvorioDetailActivity themeAlvorioDetailActivity, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.activity = themeAlvorioDetailActivity;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, DinnerFeatureBean item) {
        ImageView menuImg = (ImageView) holder.getRootView().findViewById(R.id.menu_img);
        // The URL comes from item.image through buildImageUrlByRatio with 0.8, and homeat_default
        // shows while it loads. The image view is found on the root view, while the texts go
        // through holder.setText.
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(item.image, 0.8f), menuImg, R.mipmap.homeat_default);
        holder.setText(R.id.menu_title_tv, item.title);
        holder.setText(R.id.menu_description_tv, item.description);
    }
}
