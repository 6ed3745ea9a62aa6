/*
 * Shows a list of image URL strings in a list or grid, with one ImageView per row. Rows are
 * recycled through a ConvertImageHolder kept as the view tag. Each bind loads the string at that
 * position with the image loader, using the transparent color resource as the placeholder so a
 * recycled cell shows none of its earlier image while the new one loads.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

import java.util.List;

public class ConvertImageAdapter2 extends BaseAdapter {

    private List<String> images;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, so getCount follows any later changes to it.
     */
    public ConvertImageAdapter2(List<String> images2,Context context){
        images = images2;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public String getImage(int position){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ConvertImageHolder holder = null;
        if (convertView == null) {
            holder = new ConvertImageHolder();
            view = inflater.inflate(R.layout.item_create_chelf_converimg,null);
            holder.imageView = (ImageView) view.findViewById(R.id.convert_img);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ConvertImageHolder) view.getTag();
        }
        ImageLoader.loadUrlWithPlaceholder(getImage(position),holder.imageView, R.color.tran);
        return view;
    }

    class ConvertImageHolder{
        ImageView imageView;
    }

}
