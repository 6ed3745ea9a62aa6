/*
 * Lays out feature photos as equal cells in a three-column grid that ends with an add-image tile.
 * The cell size is computed once in the constructor from the screen width. getView recycles rows
 * through a FeatureImageHolder, draws the last position as the add button, and draws every other
 * position as its feature's environmenturl scaled to the cell.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class FeatureImageAdapter extends BaseAdapter {

    private ArrayList<DinnerFeatureBean> features;
    private LayoutInflater inflater;
    private int itemWidth = 0;
    private int itemHeight = 0;
    public FeatureImageAdapter(ArrayList<DinnerFeatureBean> features, Context context){
        this.features = features;
        inflater = LayoutInflater.from(context);
        // Three cells share the screen width minus 40dp. On a 1080px screen at density 3, (1080 -
        // 120) / 3 gives 320px of width, and 0.8 of that gives 256px of height.
        itemWidth = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(40))/3.0f);
        itemHeight = (int) (itemWidth * 0.8);
    }

    @Override
    public int getCount() {
        return features.size();
    }

    public DinnerFeatureBean getFeature(int position){
        return features.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFeature(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        FeatureImageHolder holder = null;
        if (convertView == null) {
            holder = new FeatureImageHolder();
            view = inflater.inflate(R.layout.item_create_chelf_converimg,null);
            holder.imageView = (ImageView) view.findViewById(R.id.convert_img);
            // The size is applied only when a cell is inflated; recycled cells keep it.
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth,itemHeight));
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (FeatureImageHolder) view.getTag();
        }
        // The last position is always the add tile, whatever its feature holds, so five features
        // show four photos and one add button. The scale type is reset on each bind because a
        // recycled cell may switch between the two kinds.
        if(position == getCount()-1){//add
            holder.imageView.setScaleType(ScaleType.FIT_XY);
            ImageLoader.loadResourceWithPlaceholder(R.drawable.add_img_btn,holder.imageView, R.drawable.add_img_btn);
        }else{
            holder.imageView.setScaleType(ScaleType.CENTER_CROP);
            String url = AppUtils.buildImageUrlBySize(getFeature(position).environmenturl,itemWidth,itemHeight);
            ImageLoader.loadUrlWithPlaceholder(url,holder.imageView, R.mipmap.homeat_default);
        }

        return view;
    }

    class FeatureImageHolder{
        ImageView imageView;
    }

}
