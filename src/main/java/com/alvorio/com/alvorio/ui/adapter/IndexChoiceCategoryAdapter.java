/*
 * Shows one row per category, each with a title and a square image, from a list of
 * IndexChoiceDinnerCategoryBean. onCreateViewHolder and onBindViewHolder forward to
 * inflateViewHolder and bindItem. Each new ViewHolder binds its views with ButterKnife and sends
 * taps on the name to a CategoryClickListener, which holds the holder and this adapter.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerCategoryBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class IndexChoiceCategoryAdapter extends RecyclerView.Adapter<IndexChoiceCategoryAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Must be non-null once the adapter is attached, because getItemCount returns its size.
     */
    ArrayList<IndexChoiceDinnerCategoryBean> categories = null;
    private int maxImageHeight;
    private int imageSize;
    public Context context;
    private final String dateFormat = "MM月dd日 HH:mm (周";

    public IndexChoiceCategoryAdapter(ArrayList<IndexChoiceDinnerCategoryBean> beans, Context context) {
        this.categories = beans;
        maxImageHeight = (int) ((DisplayUtil.getScreenWidth() * 2) / 3.0f);
        // 70 dp converted to pixels, for example 210 px at a density of 3; it is passed as the
        // side length of the square image URL.
        imageSize = DisplayUtil.dpToPx(70.0F);
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_choice_category, parent, false);
        return new ViewHolder(view);
    }


    public void bindItem(final ViewHolder holder, final int position) {
        IndexChoiceDinnerCategoryBean bean = categories.get(position);
        // A null entry is skipped, leaving the row's views as they were.
        if (bean != null) {
            holder.categoryName.setText(bean.getCatalogTitle());
            ImageLoader.loadUrl(AppUtils.buildImageUrlSquare(bean.getCatalogImage(),imageSize), holder.categoryImg);
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_category_name)
        public TextView categoryName;
        @Bind(R.id.img_category)
        public ImageView categoryImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the name text gets the click listener; taps on the image are not routed to it.
            categoryName.setOnClickListener(new CategoryClickListener(this, IndexChoiceCategoryAdapter.this));
        }


    }
}
