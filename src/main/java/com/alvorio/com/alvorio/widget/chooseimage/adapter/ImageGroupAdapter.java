/*
 * Feeds a list widget one row per image folder, showing the folder name, its image count and a
 * thumbnail of its first path. Rows are recycled: getView inflates the layout only when no old
 * view is passed in. It keeps the three child views in a GroupViewHolder stored as the view's tag,
 * and rebinds the data on every call.
 */
package com.alvorio.com.alvorio.widget.chooseimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.widget.chooseimage.model.ImageGroup;
import com.alvorio.com.alvorio.widget.chooseimage.widget.MyImageView;

import java.util.List;

public class ImageGroupAdapter extends BaseAdapter {

    private Context context = null;
    private List<ImageGroup> groups = null;
    private View emptyView = null;

    public ImageGroupAdapter(Context context, List<ImageGroup> groups, View emptyView) {
        this.groups = groups;
        this.context = context;
        this.emptyView = emptyView;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    /**
     * Returns null rather than throwing for a position outside 0 to size minus one, and getView
     * then skips binding for that row.
     */
    public ImageGroup getGroup(int position) {
        return position >= 0 && position < groups.size() ? groups.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds a row's child views so that findViewById runs once per inflated row rather than on
     * every rebind.
     */
    static class GroupViewHolder {
        public MyImageView thumbnail;
        public TextView titleView;
        public TextView countView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.image_group_item, null);
            holder.thumbnail = (MyImageView) convertView.findViewById(R.id.group_item_image_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.group_item_title_tv);
            holder.countView = (TextView) convertView.findViewById(R.id.group_item_count_tv);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        ImageGroup item = getGroup(position);
        if (item != null) {
            String path = item.getFirstPath();
            holder.titleView.setText(item.getDirName());
            // The group's path count is formatted into the image_count string resource as its
            // argument, so a folder with 12 paths shows that resource filled with 12.
            holder.countView.setText(context.getString(R.string.image_count, item.getImageCount()));

            ImageLoader.loadUrlWithPlaceholder(path, holder.thumbnail, R.mipmap.homeat_default);
        }

        return convertView;

    }

}
