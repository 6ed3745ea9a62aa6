/*
 * Binds each image URL of one comment into a grid cell through the generic CommonAdapter, which
 * supplies the holder and calls bindView for each position. Every cell gets the same layout params
 * and requests an image sized to the square side computed by CommentAdapter3, so the requested
 * size and the on-screen size agree. homeat_default shows until each load finishes.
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

class CommentImageAdapter2 extends CommonAdapter<String> {
    final CommentAdapter3 outerAdapter;
    final RelativeLayout.LayoutParams params;
    final int imageSize;

    CommentImageAdapter2(CommentAdapter3 outerAdapter, Context context, int layoutId, List<String> data, RelativeLayout.LayoutParams params, int imageSize) {
        super(context, layoutId, data);
        this.outerAdapter = outerAdapter;
        this.params = params;
        this.imageSize = imageSize;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, String str) {
        ImageView imageView = (ImageView) holder.getRootView().findViewById(R.id.convert_img);
        // The one params object is shared by all cells; it is set again on each bind so recycled
        // cells keep the square size.
        imageView.setLayoutParams(params);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(str, imageSize, imageSize), imageView, R.mipmap.homeat_default);
    }
}
