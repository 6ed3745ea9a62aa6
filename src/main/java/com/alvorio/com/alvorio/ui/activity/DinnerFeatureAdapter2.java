/*
 * Binds each feature-menu entry of CreateChelfDataActivity to a row with its image, title and
 * description. It wires the delete icon and a tap on the row to listeners that act on the
 * activity's menuList by position.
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

class DinnerFeatureAdapter2 extends CommonAdapter<DinnerFeatureBean> {
  final CreateChelfDataActivity activity;

  DinnerFeatureAdapter2(CreateChelfDataActivity activity, Context context, int layoutId,
      List<DinnerFeatureBean> datas) {
    super(context, layoutId, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder holder, int position, DinnerFeatureBean bean) {
    ImageView mainImg = (ImageView) holder.getRootView().findViewById(R.id.menu_img);
    // The image width is the dinner_detail_page_img dimension converted to pixels, so the URL asks
    // for that width at the current screen density.
    ImageLoader.loadUrlWithPlaceholder(
        AppUtils.buildImageUrlByWidth(bean.image, activity.getResources().getDimensionPixelSize(R.dimen.dinner_detail_page_img)),
        mainImg, R.mipmap.homeat_default);
    holder.setText(R.id.menu_title_tv, bean.title);
    holder.setText(R.id.menu_description_tv, bean.description);

    ImageView menu_delete_img = (ImageView) holder.getRootView().findViewById(R.id.menu_delete_img);

    // New listeners are made on every bind, so a reused row view carries the position it was last
    // bound to.
    menu_delete_img.setOnClickListener(new FeatureDeleteClickListener(this, position));
    holder.getRootView().findViewById(R.id.rel_main).setOnClickListener(new FeatureItemClickListener(this, position));
  }
}
