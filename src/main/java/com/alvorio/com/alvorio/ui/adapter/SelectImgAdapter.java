/*
 * Grid adapter for choosing images. Each cell shows an image at a size fixed from the screen
 * width, plus a mark toggled through SelectImgDeleteListener. The selection is a list of
 * positions: toggleSelect flips one, clearing the list first in single-select mode, then refreshes
 * the grid so every visible mark is rebound. getSelectedPositions returns that same list.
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
import com.alvorio.com.alvorio.bean.SelectImgDataBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

public class SelectImgAdapter extends BaseAdapter {

    private ArrayList<SelectImgDataBean> images;
    private LayoutInflater inflater;
    private int itemWidth = 0, itemHeight = 0;
    private boolean singleSelect;
    /**
     * Positions into images, in the order they were selected.
     */
    private ArrayList<Integer> selectedPositions;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public SelectImgAdapter(ArrayList<SelectImgDataBean> images, Context context, boolean singleSelect) {
        this.images = images;
        inflater = LayoutInflater.from(context);
        this.singleSelect = singleSelect;
        // Width is half of the screen width less 30dp, and height is 100 px less than that, e.g.
        // (1080 - 90) / 2 = 495 wide and 395 high at 3x density.
        itemWidth = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(30.0F)) / 2.0F);
        itemHeight = itemWidth - 100;
        selectedPositions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public SelectImgDataBean getBean(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectImgViewHolder holder = null;
        if (convertView == null) {
            holder = new SelectImgViewHolder();
            convertView = inflater.inflate(R.layout.item_create_chelf_select_envirimg, null);
            holder.convertImg = (ImageView) convertView.findViewById(R.id.convert_img);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            // Size is set only when a cell is first inflated; recycled cells keep it.
            holder.convertImg.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
            convertView.setTag(holder);
        } else {
            holder = (SelectImgViewHolder) convertView.getTag();
        }
        SelectImgDataBean bean = getBean(position);
        if (bean != null) {
            ImageLoader.loadUrlWithPlaceholder(
                    AppUtils.buildImageUrlBySize(bean.getImageurl(), itemWidth, itemHeight),
                    holder.convertImg, R.mipmap.homeat_default);
            // Both cases set the state, so a recycled cell never shows the previous item's mark.
            if (selectedPositions.contains(position)) {
                holder.deleteImg.setSelected(true);
            } else {
                holder.deleteImg.setSelected(false);
            }
            holder.deleteImg.setOnClickListener(new SelectImgDeleteListener(this, position));
        }
        return convertView;
    }

    /**
     * Taking an Integer makes remove call List.remove(Object), which removes that value rather
     * than the element at that index.
     */
    public void toggleSelect(Integer position) {
        // with the flag set, earlier selections are dropped first
        if (singleSelect) {
            selectedPositions.clear();
        }
        // In single-select mode the list is empty here, so the position is always added: tapping
        // the selected image keeps it selected, and tapping another moves the selection.
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        // Rebinds visible cells so their marks match the list.
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    class SelectImgViewHolder {
        ImageView convertImg, deleteImg;
    }
}
