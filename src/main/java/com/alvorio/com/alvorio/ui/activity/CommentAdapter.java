/*
 * Binds each comment row on ChefEvaluationActivity. The score view is hidden, and the row shows
 * the commenter's avatar, name and text, plus the part of the creation time before its first
 * space. Every bind attaches a fresh CommentAvatarClickListener carrying the current position, so
 * a recycled view opens the profile of the comment it now shows.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

class CommentAdapter extends CommonAdapter<CommentData>{
        /*从外部类中取出外部对象*/
        final ChefEvaluationActivity activity;
        /**
         * Passed as both width and height when the avatar URL is built, so the request is square.
         */
        final int imageSize;

        CommentAdapter(ChefEvaluationActivity activity, Context context, int layoutId, List<CommentData> data, int imageSize) {
          super(context, layoutId, data);
          this.activity = activity;
          this.imageSize = imageSize;
        }

        @Override
        protected void bindView(ViewHolder holder, int position, CommentData item) {
            ImageView commentIv = (ImageView) holder.getRootView().findViewById(R.id.iv_usericon);
            holder.getRootView().findViewById(R.id.iv_score).setVisibility(View.GONE);
            // createtime must not be null. A value with no space is shown whole, and "a b" shows
            // "a".
            holder.setText(R.id.tv_time, item.createtime.split(" ")[0]);
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(item.imageurl, imageSize, imageSize), commentIv, R.mipmap.homeat_default);
            holder.setText(R.id.tv_comment_username, item.name);
            holder.setText(R.id.tv_comment_ctx, item.content);

            commentIv.setOnClickListener(new CommentAvatarClickListener(this, position));
        }
    }
