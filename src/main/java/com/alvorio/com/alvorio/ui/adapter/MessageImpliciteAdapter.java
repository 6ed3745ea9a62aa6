/*
 * Lists GourmetRecordDataBean entries as cards, each with a 16:9 cover image, a title, a subtitle
 * and the date part of the creation time. The image dimensions are computed once in the
 * constructor. Each ViewHolder applies the height to its image view when it is created, and routes
 * taps on its main layout to a GourmetRecordClickListener with the holder and this adapter.
 * onCreateViewHolder and onBindViewHolder forward to inflateViewHolder and bindItem.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.GourmetRecordDataBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class MessageImpliciteAdapter extends RecyclerView.Adapter<MessageImpliciteAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    ArrayList<GourmetRecordDataBean> messages = null;
    private int imageWidth;
    private int imageHeight;
    public Context context;
    private final String dateFormat = "MM月dd日 HH:mm (周";

    public MessageImpliciteAdapter(ArrayList<GourmetRecordDataBean> beans, Context context) {
        this.messages = beans;
        // Screen width minus 20 dp, for example 1080 - 60 = 1020 px at a density of 3.
        imageWidth = (int) ((DisplayUtil.getScreenWidth()) - DisplayUtil.dpToPx(20.0F));
        // Multiplying before dividing keeps integer precision: 1020 * 9 / 16 = 573, with the
        // fraction dropped.
        imageHeight = imageWidth * 9 / 16;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_implicite, parent, false);
        return new ViewHolder(view);
    }


    public void bindItem(final ViewHolder holder, final int position) {
        GourmetRecordDataBean bean = messages.get(position);
        if (bean != null) {
            // The computed width and height are passed to buildImageUrlBySize; the holder set the
            // same height on the image view.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(bean.getImage(), imageWidth, imageHeight), holder.imageView, R.mipmap.homeat_default);
            holder.title.setText(bean.getTitle());
            holder.description.setText(bean.getSubtitle());
            // Keeps the text before the first space, so "A B" shows A; a value with no space is
            // shown whole.
            holder.time.setText(bean.getCreatetime().split(" ")[0]);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_choice)
        ImageView imageView;

        @Bind(R.id.tv_title)
        TextView title;

        @Bind(R.id.tv_description)
        TextView description;

        @Bind(R.id.rel_main)
        RelativeLayout rel_main;

        @Bind(R.id.tv_time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView.getLayoutParams().height = imageHeight;
            rel_main.setOnClickListener(new GourmetRecordClickListener(this, MessageImpliciteAdapter.this));
        }
    }
}
