/*
 * Binds a list of image URL strings to a RecyclerView, one fixed-size image cell per string. Each
 * ViewHolder sizes its ImageView from the height passed to the constructor, and onBindViewHolder
 * only starts an image load for the URL at that position.
 */
package com.alvorio.com.alvorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.List;

public class IndexRecycler extends RecyclerView.Adapter<IndexRecycler.ViewHolder> {

    public List<String> datas = null;
    public ImageLoader imageLoader;
    public DisplayImageOptions mOptions;
    /**
     * Cell height as given by the caller; the ViewHolder derives the cell width from it.
     */
    public int height;



    public IndexRecycler(List<String> datas,int height) {
        this.datas = datas;
        this.height=height;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
        // The loader and options are set here, not in the constructor. RecyclerView creates a
        // holder before it binds one, so both are in place when onBindViewHolder first runs. Each
        // new holder reassigns them.
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
        imageLoader= MyApplication.getInstance().getImageLoader();
        //实例化展示的view
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_private_creative, viewGroup, false);
        //实例化viewholder
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A recycled holder gets a new displayImage call for the URL at its new position, so the
        // image shown follows the bound position.
        imageLoader.displayImage(datas.get(position), viewHolder.iv_creative_banner, mOptions);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Non-static so that its constructor can read the adapter's height field.
     */
    public class  ViewHolder extends RecyclerView.ViewHolder {
        // item layout里面的view
        public ImageView iv_creative_banner;

        public ViewHolder(View v) {
            super(v);
            iv_creative_banner=(ImageView)v.findViewById(R.id.iv_creative_banner);
            iv_creative_banner.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup.LayoutParams ps=iv_creative_banner.getLayoutParams();
            ps.height=height;
            // Width is 74% of the height, truncated to an int: a height of 400 gives a width of
            // 296.
            ps.width=(int)(height*0.74);
            Logger.e("width","width"+ps.width);
            Logger.e("height","height："+height);
            iv_creative_banner.setLayoutParams(ps);
        }

    }
}
