/*
 * Binds comment rows: avatar, name, trimmed time, content, rating, a dinner or custom label, and
 * an optional image grid. Tapping the avatar opens the commenter's profile through
 * CommentUserClickListener. On each bind the grid gets a fresh CommentImageAdapter and
 * ImageBrowseClickListener, both built from the comma-separated image string. Rows reuse views
 * through a holder kept in the tag, so every bind has to reset each view it touches.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommentData;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter2 extends BaseAdapter {
    /**
     * Package-private because the click listeners read it to start activities.
     */
    Activity activity;
    private List<CommentData> comments;

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public CommentAdapter2(Activity activity, List<CommentData> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public CommentData getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_alvorio_detail_comment, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_usericon);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_comment_username);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.dinnerName = (TextView) convertView.findViewById(R.id.tv_comment_dinner_name);
            holder.content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.rating = (RatingBar) convertView.findViewById(R.id.iv_score);
            holder.imageGrid = (GridView) convertView.findViewById(R.id.comment_img_gv);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        CommentData data = getComment(position);
        ImageLoader.loadUrlWithPlaceholder(data.headImageurl, holder.avatar, R.mipmap.default_icon);
        holder.userName.setText(data.name);
        // In a time with a colon, everything from the last colon on is dropped, so "12:30:45"
        // shows as "12:30"; a time without a colon is shown whole.
        int colon = TextUtils.isEmpty(data.createtime) ? -1 : data.createtime.lastIndexOf(":");
        // A null or empty time shows as an empty string, since colon is -1 for it.
        holder.createTime.setText(colon < 0 ? (TextUtils.isEmpty(data.createtime) ? "" : data.createtime) : data.createtime.substring(0, colon));
        holder.content.setText(data.content);
        // With no title the row names the shop under the custom label; otherwise it shows the
        // dinner title under the dinner label.
        if (TextUtils.isEmpty(data.title)) {
            holder.dinnerName.setText(customLabel + data.shopName);
        } else {
            holder.dinnerName.setText(dinnerLabel + data.title);
        }
        if ("".equals(data.rank)) {
            holder.rating.setRating(0.0f);
        } else {
            holder.rating.setRating(Float.valueOf(data.rank.floatValue()));
        }
        // A new listener per bind captures this row's data, so a recycled avatar opens the current
        // commenter.
        holder.avatar.setOnClickListener(new CommentUserClickListener(this, data));
        loadImages((NoScrollGridView) holder.imageGrid, data.imageurl);
        return convertView;
    }

    /**
     * Shows the grid only for a non-empty image string and hides it with GONE otherwise, so a
     * recycled row never keeps an earlier comment's images.
     */
    private void loadImages(NoScrollGridView imageGrid, String imageStrings) {
        if (!TextUtils.isEmpty(imageStrings)) {
            imageGrid.setVisibility(View.VISIBLE);
            ArrayList<String> imgs = new ArrayList<>();
            // Splitting "a.jpg,b.jpg" gives two URLs; a trailing comma adds no empty entry,
            // because String.split drops trailing empty strings.
            imgs.addAll(Arrays.asList(imageStrings.split(",")));
            // Square cell side is the screen width less 80dp, divided by 5, e.g. (1080 - 240) / 5
            // = 168 px at 3x density.
            int itemWidth = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(80.0F)) / 5.0F);
            // One LayoutParams instance is shared by every cell in this grid.
            final RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            CommentImageAdapter madapter = new CommentImageAdapter(this, activity, R.layout.item_create_chelf_converimg, imgs, p, itemWidth);
            imageGrid.setAdapter(madapter);
            // The same list goes to the browser, so a tapped grid position maps to the image at
            // that index.
            imageGrid.setOnItemClickListener(new ImageBrowseClickListener(this, imgs));
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }

    class CommentViewHolder {
        ImageView avatar;
        TextView userName, createTime, dinnerName, content;
        RatingBar rating;
        GridView imageGrid;
    }

    /**
     * Label prefixes placed before the shop name or the dinner title.
     */
    private final String customLabel = "定制饭局：";
    private final String dinnerLabel = "饭局名称：";
    private final String timeLabel = "饭局时间：";
}
