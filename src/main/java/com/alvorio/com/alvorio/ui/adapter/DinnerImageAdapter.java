/*
 * Shows dinner images as tiles sized for two per row. Position 0 is always an add-image tile, and
 * later positions load their stored image URLs and show a delete badge. The adapter never changes
 * its own list: a tap on a delete badge goes through DinnerImageDeleteListener to the
 * SizeChangeListener set by setListener, and any removal happens in that listener's owner. Element
 * 0 is drawn as the add tile and its URL is never loaded, so the list needs a leading entry for
 * that slot.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerImageBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

/**
 *
 * 用于显示图片(可添加删除)的adapter
 */
public class DinnerImageAdapter extends BaseAdapter{


    private ArrayList<DinnerImageBean>images;

    private LayoutInflater inflater;

    /**
     * Package-private so DinnerImageDeleteListener can read it; it stays null until setListener is
     * called.
     */
    SizeChangeListener listener;

    private int imageWidth=0;
    private int imageHeight=0;

    public DinnerImageAdapter(ArrayList<DinnerImageBean>images,Context context){
        this.images=images;
        this.inflater= LayoutInflater.from(context);
        // Each tile is half the screen width less 30dp, and 100px shorter than it is wide: on a
        // 1080px screen where 30dp is 90px, the width is (1080 - 90) / 2 = 495 and the height is
        // 395.
        imageWidth=(int) ((DisplayUtil.getScreenWidth()- DisplayUtil.dpToPx(30.0f))/2.0f);
        imageHeight=imageWidth-100;
    }


    @Override
    public int getCount() {
        return images.size();
    }

    public DinnerImageBean getImage(int position){
        return images.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DinnerImageViewHolder viewHolder=null;
        if(null==convertView){
            viewHolder=new DinnerImageViewHolder();
            convertView=inflater.inflate(R.layout.item_create_chelf_envirimg,null);
            viewHolder.imageView= (ImageView) convertView.findViewById(R.id.convert_img);
            viewHolder.deleteView= (ImageView) convertView.findViewById(R.id.delete_img);
            // The size is fixed for the adapter's life, so it is applied only when a view is
            // inflated, and recycled views keep it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    imageWidth, imageHeight);
            viewHolder.imageView.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (DinnerImageViewHolder) convertView.getTag();
        }
        // Scale type, image and badge visibility are set in both branches because a recycled view
        // may have shown the other kind of tile.
        if(position==0){
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imageView.setImageResource(R.drawable.add_img_btn);
            viewHolder.deleteView.setVisibility(View.GONE);
        }else{
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlBySize(getImage(position).getImageurl(), imageWidth, imageHeight),
                    viewHolder.imageView, R.mipmap.homeat_default);
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        }

        // Also bound for position 0, although the badge is hidden there.
        viewHolder.deleteView.setOnClickListener(new DinnerImageDeleteListener(this,position));
        return convertView;
    }


    public void setListener(SizeChangeListener listener){
        this.listener=listener;
    }
    class DinnerImageViewHolder{
        ImageView imageView;
        ImageView deleteView;
    }
}
