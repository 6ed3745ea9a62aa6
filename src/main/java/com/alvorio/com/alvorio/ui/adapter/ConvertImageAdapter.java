/*
 * Binds each comment image URL to a grid cell, giving every cell the same layout params and
 * loading a square image of imageSize pixels with a placeholder. CommentAdapter.setupImages builds
 * it with the item_create_chelf_converimg layout and the comment's URL list.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

final class ConvertImageAdapter extends CommonAdapter<String> {
    final CommentAdapter adapter;
    final RelativeLayout.LayoutParams params;
    final int imageSize;

    ConvertImageAdapter(CommentAdapter adapter, Context context, int layoutId, List<String> datas
            , RelativeLayout.LayoutParams params, int imageSize) {
        super(context, layoutId, datas);
        this.adapter = adapter;
        this.params = params;
        this.imageSize = imageSize;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, int position, String item) {
        // The image view is looked up on each bind rather than cached, and setting the shared
        // params makes every cell an imageSize square.
        ImageView imageView = (ImageView) viewHolder.getRootView().findViewById(R.id.convert_img);
        imageView.setLayoutParams(params);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(item,imageSize,imageSize), imageView, R.mipmap.homeat_default);
    }
}
