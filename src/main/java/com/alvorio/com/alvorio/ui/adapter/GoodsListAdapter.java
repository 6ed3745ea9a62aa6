/*
 * Feeds a RecyclerView with goods cards, each showing a square image, a title and a subtitle.
 * onCreateViewHolder and onBindViewHolder delegate to createGoodsViewHolder and bindGoods. Each
 * holder fixes its image height and attaches one GoodsClickListener, which reads goods and context
 * back from this adapter when tapped.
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
import com.alvorio.com.alvorio.bean.GoodsListMobile;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class GoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so GoodsClickListener can look up the tapped item's id.
     */
    ArrayList<GoodsListMobile> goods = null;
    public Context context;
    private int itemWidth;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoods((GoodsViewHolder) holder, position);
    }

    public GoodsListAdapter(ArrayList<GoodsListMobile> goods, Context context) {
        this.goods = goods;
        // Card width is half of the screen less 40 dp; for example, (1080 − 120) / 2 = 480 px on a
        // 3x screen. It sizes both the image height and the square image request.
        this.itemWidth = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(40.0F)) / 2.0f);
        this.context = context;
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindGoods(GoodsViewHolder holder, int position) {
        GoodsListMobile gm = goods.get(position);
        if (gm != null) {
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(gm.getProperties_image(), itemWidth), holder.imageView, R.mipmap.homeat_default);
            holder.nameView.setText(gm.getTitle());
            holder.subtitleView.setText(gm.getSubtitle());
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Inner rather than static, so it can read itemWidth and hand the enclosing adapter to its
     * click listener.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView subtitleView;
        public ImageView imageView;

        public GoodsViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_goods_name);
            subtitleView = (TextView) view.findViewById(R.id.tv_goods_subtitle);
            imageView = (ImageView) view.findViewById(R.id.img_goods);
            imageView.getLayoutParams().height = itemWidth;
            // The listener is attached once per holder, not per bind, because it resolves the
            // position only when clicked.
            view.findViewById(R.id.lin_main).setOnClickListener(new GoodsClickListener(this, GoodsListAdapter.this));
        }
    }
}
