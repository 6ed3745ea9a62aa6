/*
 * Feeds a list of ChefGoods into a list widget, one row per item. getView reuses rows through a
 * ViewHolder kept in the view's tag, then fills the image, title and subtitle. It hides the
 * divider on the last row and attaches a GoodsItemClickListener that carries the row's position.
 * The list passed in is stored as is, so getCount and getView read whatever the caller later puts
 * in it.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefGoods;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;

public class ChefGoodsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ChefGoods> goods;
    private int itemHeight;

    public ChefGoodsListAdapter(Context context,ArrayList<ChefGoods> goods){
        inflater=LayoutInflater.from(context);
        this.goods=goods;
        // The gap_80 dimension, in pixels, is the edge size passed when building the square image
        // URL for each row.
        itemHeight=context.getResources().getDimensionPixelOffset(R.dimen.gap_80);
        Logger.e("height:" + itemHeight);
    }

    public int getCount() {
        return goods.size();
    }
    public ChefGoods getGoodsAt(int position){
        return goods.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getGoodsAt(i);
    }

    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder is stored in the tag
        // so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chef_goods_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChefGoods goodsItem=getGoodsAt(position);
        if(goodsItem!=null){
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(goodsItem.getPropertiesImage(), itemHeight), holder.goodsImg, R.mipmap.homeat_default);
            holder.goodsName.setText(goodsItem.getTitle());
            holder.goodsPrice.setText(goodsItem.getSubtitle());
            // Example: with 3 goods, positions 0 and 1 show the divider and position 2 hides it;
            // INVISIBLE keeps its space so row heights stay equal.
            if (position!=goods.size()-1){
                holder.v_bottom_line.setVisibility(View.VISIBLE);
            }else{
                holder.v_bottom_line.setVisibility(View.INVISIBLE);
            }
            // A new listener on every bind keeps a recycled row from reporting the position it
            // showed before.
            holder.goodsBuy.setOnClickListener(new GoodsItemClickListener(this, position));
        }
        return convertView;
    }
    SizeChangeListener listener;
    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }


    static class ViewHolder {
        @Bind(R.id.tv_goods_name)
        TextView goodsName;
        @Bind(R.id.tv_goods_subtitle)
        TextView goodsPrice;
        @Bind(R.id.img_goods)
        ImageView goodsImg;
        @Bind(R.id.tv_goods_buy)
        TextView goodsBuy;
        @Bind(R.id.v_bottom_line)
        View v_bottom_line;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
