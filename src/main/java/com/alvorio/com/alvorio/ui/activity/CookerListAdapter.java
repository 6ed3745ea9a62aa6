/*
 * Binds each cook entry to a list row. The name, shop name and introduction go into three text
 * views, the avatar is loaded at ratio 1.0f with default_icon as placeholder, and the
 * comma-separated tag string is split and handed to a TagLinearLayout.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CookerListBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;
import com.alvorio.com.alvorio.widget.TagLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

class CookerListAdapter extends CommonAdapter<CookerListBean.CookerListBeanData> {
  private final CookersActivity activity;

  CookerListAdapter(CookersActivity activity, Context context, int layoutId,
      List<CookerListBean.CookerListBeanData> datas) {
    super(context, layoutId, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder holder, int position, CookerListBean.CookerListBeanData bean) {
    holder.setText(R.id.iv_dinner_name, bean.name);
    holder.setText(R.id.tv_dinner_time, bean.shopname);
    holder.setText(R.id.tv_dinner_address, bean.introduce);
    CircleImageView cvu = (CircleImageView) holder.getRootView().findViewById(R.id.iv_usericon);
    ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(bean.imageurl, 1.0f),
        cvu, R.mipmap.default_icon);

    TagLinearLayout tllyousview =
        (TagLinearLayout) holder.getRootView().findViewById(R.id.ll_tal_alvorio_item);
    // Logs the raw tag string at error level under the tag "tags" on every bind.
    Logger.e("tags", "tags" + bean.tags);
    // Splitting on commas turns "spicy,home" into ["spicy", "home"], while an empty string yields
    // one empty tag. Arrays.asList returns a fixed-size list view.
    tllyousview.setTags(Arrays.asList(bean.tags.split(",")), 200);
  }
}
