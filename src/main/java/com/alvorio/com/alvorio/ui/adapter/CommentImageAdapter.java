/*
 * Grid adapter for one comment's images. CommonAdapter supplies the item views and calls bindView
 * with each URL, which applies the shared square LayoutParams and loads that URL resized to
 * imageSize on both sides.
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

class CommentImageAdapter extends CommonAdapter<String> {

    final CommentAdapter2 adapter;
    final RelativeLayout.LayoutParams params;
    /**
     * Cell side in pixels, used for both the requested width and height so the image matches the
     * square cell.
     */
    final int imageSize;

    CommentImageAdapter(CommentAdapter2 adapter, Context context, int layoutId, List datas,
                        RelativeLayout.LayoutParams params, int imageSize) {
        super(context, layoutId, datas);
        this.adapter = adapter;
        this.params = params;
        this.imageSize = imageSize;
    }

    @Override
    protected void bindView(ViewHolder holderData, int position, String data) {
        ImageView convertImg = (ImageView) holderData.getRootView().findViewById(R.id.convert_img);
        // Set on every bind, so recycled cells also take the shared size.
        convertImg.setLayoutParams(params);
        ImageLoader.loadUrlWithPlaceholder(
                AppUtils.buildImageUrlBySize(data, imageSize, imageSize),
                convertImg, R.mipmap.homeat_default);
    }
}
