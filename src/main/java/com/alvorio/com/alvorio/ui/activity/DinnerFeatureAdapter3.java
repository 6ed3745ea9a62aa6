/*
 * Binds each dinner feature to a row. Its image is loaded from a URL built by
 * AppUtils.buildImageUrlByRatio with ratio 0.8, and its title and description fill the two text
 * views.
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

class DinnerFeatureAdapter3 extends CommonAdapter<DinnerFeatureBean> {
    final ThemeDinnerDetailActivity activity;

    DinnerFeatureAdapter3(ThemeDinnerDetailActivity themeDinnerDetailActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = themeDinnerDetailActivity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, DinnerFeatureBean object) {
        // The image view is fetched from the row root because ImageLoader needs the view itself,
        // not a resource id.
        ImageView img = (ImageView) viewHolder.getRootView().findViewById(R.id.menu_img);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(object.image, 0.8f), img, R.mipmap.homeat_default);
        viewHolder.setText(R.id.menu_title_tv, object.title);
        viewHolder.setText(R.id.menu_description_tv, object.description);
    }
}
