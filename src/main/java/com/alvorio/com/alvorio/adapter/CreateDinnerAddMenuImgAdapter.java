/*
 * Builds the same photo-tile grid as the environment picker, over DinnerImageBean entries whose
 * image URLs are loaded into each tile. Position 0 is always the add-picture button, so the entry
 * at index 0 is never shown and the list needs one there. The tile size is computed once in the
 * constructor and applied at inflate time. Delete icons pass the position with action code 0 to
 * the callback from setAdapterItemClick, which does the removal.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerImageBean;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.DensityUtil;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.ArrayList;

/**
 * 添加菜单图片
 */
public class CreateDinnerAddMenuImgAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Held by reference; getCount includes the index-0 entry even though it renders as the add
     * button.
     */
    private ArrayList<DinnerImageBean> imgs;

    private ImageLoader imageLoader;
    private DisplayImageOptions mOptions;

    /**
     * Width is half of the screen width after subtracting 30dp, and height is 100 pixels less; on
     * a 720-pixel screen where 30dp comes to 60 pixels, width is 330 and height 230.
     */
    private int width = 0;
    private int height = 0;

    private AdapterItemClick adapterItemClick;

    public CreateDinnerAddMenuImgAdapter(ArrayList<DinnerImageBean> imgs, Context ctx) {
        this.imgs = imgs;
        this.inflater = LayoutInflater.from(ctx);

        imageLoader = ImageLoader.getInstance();
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);

        // 图片与屏幕的比例
        width = (int) ((DensityUtil.getWidthInPx(ctx) - DensityUtil.dip2px(30.0F)) / 2.0F);
        height = width - 100;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public DinnerImageBean getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Reuses the environment-photo row layout, so the same view ids apply.
            convertView = inflater.inflate(R.layout.item_create_chelf_envirimg, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.convert_img);
            viewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            viewHolder.img.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Scale type, image and delete visibility are set in both branches so recycled tiles
        // switch correctly between the add button and a photo.
        if (position == 0) { // 第一项显示默认的添加按钮
            viewHolder.img.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.img.setImageResource(R.drawable.add_img_btn);
            viewHolder.deleteImg.setVisibility(View.GONE);
        } else {
            viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The entry at this position must be non-null, since its getImageurl value is read
            // directly; the default mipmap is the loader's placeholder.
            imageLoader.displayImage(getItem(position).getImageurl(), viewHolder.img, mOptions);
            viewHolder.deleteImg.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so the reported position matches the tile currently
        // shown; the hidden icon at position 0 cannot be tapped.
        viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterItemClick != null && adapterItemClick != null) {
                    adapterItemClick.onItemClick(position, 0);
                }
            }
        });
        return convertView;
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    class ViewHolder {
        ImageView img;
        ImageView deleteImg;
    }
}
