/*
 * Lays out a grid of environment photo tiles where position 0 is always an add-picture button and
 * each later position loads the URL stored at that index. The tile size is worked out once from
 * the screen width in the constructor and applied to each newly inflated row. The string at index
 * 0 is never displayed, so the list needs a leading entry for the add tile to appear. Delete icons
 * report the position with action code 0 to the callback from setAdapterItemClick, which does the
 * removal.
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
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.DensityUtil;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.ArrayList;

public class CreateChelfSelectEnvirAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private ArrayList<String> imgs;

    private ImageLoader imageLoader;
    private DisplayImageOptions mOptions;

    /**
     * Tile size in pixels, fixed for the adapter's lifetime.
     */
    private int width = 0;
    private int height = 0;

    private AdapterItemClick adapterItemClick;

    public CreateChelfSelectEnvirAdapter(ArrayList<String> imgs, Context ctx) {
        this.imgs = imgs;
        this.inflater = LayoutInflater.from(ctx);

        imageLoader = ImageLoader.getInstance();
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);

        // 图片与屏幕的比例
        width = (int) ((DensityUtil.getWidthInPx(ctx) - DensityUtil.dip2px(30.0F)) / 2.0F);
        // Height is the width less 100 pixels; on a 1080-pixel-wide screen where 30dp comes to 90
        // pixels, width is (1080 - 90) / 2 = 495 and height 395.
        height = width - 100;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public String getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_create_chelf_envirimg, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.convert_img);
            viewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);

            // Size is applied only at inflate time, since every tile uses the same width and
            // height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            viewHolder.img.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Scale type, image and delete visibility are set in both branches so a recycled tile
        // switches cleanly between the add button and a photo.
        if (position == 0) { // 第一项显示默认的添加按钮
            viewHolder.img.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.img.setImageResource(R.drawable.add_img_btn);
            viewHolder.deleteImg.setVisibility(View.GONE);
        } else {
            viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getItem(position), viewHolder.img, mOptions);
            viewHolder.deleteImg.setVisibility(View.VISIBLE);
        }

        // Attached on every bind, including position 0, where the icon is hidden and cannot be
        // tapped.
        viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterItemClick != null) {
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
