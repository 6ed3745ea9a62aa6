/*
 * Shows chef cards in a RecyclerView, each with a square image, name, a counts line and an
 * introduction. The constructor computes the image height once from the screen width, and every
 * holder applies it. Each holder's click area gets an IndexChefClickListener, which reads the
 * adapter's package-visible chefs and context fields.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.IndexChefListBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class IndexChefAdapter extends RecyclerView.Adapter {

    ArrayList<IndexChefListBean> chefs = null;
    private int imageHeight;
    public Context context;

    public IndexChefAdapter(ArrayList<IndexChefListBean> chefs,Context context) {
        this.chefs = chefs;
        // For example, a screen 1080 px wide with dpToPx(30) returning 90 gives (1080 - 90) / 2 =
        // 495 px, truncated by the int cast.
        imageHeight=(int)((DisplayUtil.getScreenWidth()- DisplayUtil.dpToPx(30.0F)) / 2.0F);
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns IndexChefViewHolder
        // instances.
        bindChefViewHolder((IndexChefViewHolder) holder, position);
    }

    public IndexChefViewHolder createChefViewHolder(ViewGroup parent, int viewType) {
        //这里的view是每组Item的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_chef, parent, false);
        return new IndexChefViewHolder(view);
    }

    public void bindChefViewHolder(IndexChefViewHolder holder, int position) {
        //对每个组件进行哪个赋值
        IndexChefListBean chef = chefs.get(position);
        if (chef != null) {
            // The image URL is built as a square of imageHeight, matching the height set on the
            // view.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(chef.getImageurl(),imageHeight), holder.image, R.drawable.alvorio_default_squre);
            holder.name.setText(chef.getName());
            // String.replace swaps literal text, not format specifiers. Every "%1$" in the
            // template becomes the ordered count and every "%2$" the like count, so with counts 12
            // and 5, "%1$" becomes "12".
            holder.person.setText(context.getResources().getString(R.string.index_chef_person).replace("%1$",""+chef.getOrderedCount()).replace("%2$",""+chef.getLikeCount()));
            holder.introduce.setText(chef.getIntroduce());
        }

    }

    @Override
    public int getItemCount() {
        return chefs.size();
    }

    public class IndexChefViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        public TextView person;
        public TextView introduce;

        public IndexChefViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_banner_img);
            name = (TextView) v.findViewById(R.id.tv_chef_title);
            person = (TextView) v.findViewById(R.id.tv_chef_person);
            introduce = (TextView) v.findViewById(R.id.tv_chef_introduce);
            // Sets the height on the inflated layout params before the view is first laid out, so
            // every card's image uses the computed size.
            image.getLayoutParams().height=imageHeight;
            // One listener per holder, created once rather than on each bind; it finds the chef at
            // click time from the holder's adapter position.
            v.findViewById(R.id.ll_fancy_item_bg).setOnClickListener(new IndexChefClickListener(this, IndexChefAdapter.this));
        }

    }


}
