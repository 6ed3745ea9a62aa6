/*
 * Binds the comment screen's image grid. Every cell's ImageView receives the shared layout params
 * so all thumbnails get the same size. Position 0 is the add-picture button, and later positions
 * load their string as an image with a default placeholder.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class CommentImageAdapter extends CommonAdapter<String> {
    final OrderCommentActivity activity;
    final RelativeLayout.LayoutParams layoutParams;

    CommentImageAdapter(OrderCommentActivity orderCommentActivity, Context context, int layoutId, List<String> datas, RelativeLayout.LayoutParams layoutParams) {
        super(context, layoutId, datas);
        this.activity = orderCommentActivity;
        this.layoutParams = layoutParams;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position,
                           String imgUrl) {
        ImageView imageView = (ImageView) viewHolder.getRootView().findViewById(R.id.convert_img);
        imageView.setLayoutParams(layoutParams);
        // The string at position 0 is ignored and the add-picture drawable is used both as the
        // image and as the placeholder; the click listener also treats index 0 as this button.
        if (position == 0) {
            ImageLoader.loadResourceWithPlaceholder(R.drawable.comment_add_pic_img, imageView, R.drawable.comment_add_pic_img);
        } else {
            ImageLoader.loadUrlWithPlaceholder(imgUrl, imageView, R.mipmap.homeat_default);
        }
    }
}
