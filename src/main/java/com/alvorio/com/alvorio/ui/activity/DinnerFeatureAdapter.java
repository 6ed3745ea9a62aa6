/*
 * Fills each dinner-feature row shown on ChefDetailActivity with the item's image, title and
 * description. The image URL is built by AppUtils.buildImageUrlByRatio with a ratio of 0.8 and
 * loaded through ImageLoader. ImageLoader shows the default mipmap as a placeholder until the
 * image is available.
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

class DinnerFeatureAdapter extends CommonAdapter<DinnerFeatureBean> {
        /* 从外部类中取出外部Activity对象*/
        final ChefDetailActivity activity;

        DinnerFeatureAdapter(ChefDetailActivity activity, Context context, int layoutId, List<DinnerFeatureBean> data) {
          super(context, layoutId, data);
          this.activity = activity;
        }

        @Override
        protected void bindView(ViewHolder holder, int position, DinnerFeatureBean item) {// bindView方法给视图显示数据
            ImageView imageView = (ImageView)holder.getRootView().findViewById(R.id.menu_img);
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(item.image, 0.8f), imageView, R.mipmap.homeat_default);
            holder.setText(R.id.menu_title_tv, item.title);
            holder.setText(R.id.menu_description_tv, item.description);
        }
    }
