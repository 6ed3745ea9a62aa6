/*
 * Shows product comments as list rows with an avatar, user name, trimmed time, text, a rating bar
 * and an optional grid of attached images. getView fills each row and attaches per-row helpers: an
 * avatar listener that opens the commenter's profile, and, through setupImages, a
 * ConvertImageAdapter plus an ImageClickListener that share one URL list. Those helpers read the
 * activity field to load layouts and start activities.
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
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_comment;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    Activity activity;
    private List<GoodsDetailMobile_comment> comments;
    private final String customLabel = "定制饭局：";
    private final String dinnerNameLabel = "饭局名称：";
    private final String dinnerTimeLabel = "饭局时间：";

    public CommentAdapter(Activity activity, List<GoodsDetailMobile_comment> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public GoodsDetailMobile_comment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (view == null) {
            holder = new CommentViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_alvorio_detail_comment, null);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_usericon);
            holder.userName = (TextView) view.findViewById(R.id.tv_comment_username);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.dinnerName = (TextView) view.findViewById(R.id.tv_comment_dinner_name);
            holder.content = (TextView) view.findViewById(R.id.tv_comment_content);
            holder.rating = (RatingBar) view.findViewById(R.id.iv_score);
            holder.imageGrid = (GridView) view.findViewById(R.id.comment_img_gv);
            // The dinner name view is hidden once when the row is created and is never filled, so
            // recycled rows keep it hidden.
            holder.dinnerName.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        final GoodsDetailMobile_comment comment = getComment(position);
        ImageLoader.loadUrlWithPlaceholder(comment.getUser_imageurl(), holder.avatar, R.mipmap.default_icon);
        holder.userName.setText(comment.getUser_name());
        // Cuts the time at its last colon, e.g. "10:20:30" shows "10:20". Null or empty shows
        // nothing, and a time without a colon is shown whole.
        int colon = TextUtils.isEmpty(comment.getCreatetime()) ? -1 : comment.getCreatetime().lastIndexOf(":");
        holder.time.setText(colon < 0 ? (TextUtils.isEmpty(comment.getCreatetime()) ? "" : comment.getCreatetime()) : comment.getCreatetime().substring(0, colon));
        holder.content.setText(comment.getContent());
        // An empty rank gives a zero rating. Any other value goes through Float.valueOf, so it
        // must be numeric text such as "4.5".
        if ("".equals(comment.getRank()))
            holder.rating.setRating(0);
        else
            holder.rating.setRating(Float.valueOf(comment.getRank()));

        // A new listener is made on each bind, so a recycled avatar opens the profile of the
        // comment now shown and not the one it first showed.
        holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, comment));

        // The cast needs the layout's comment_img_gv view to be a NoScrollGridView.
        setupImages((NoScrollGridView) holder.imageGrid, comment.getImageurl());

        return view;
    }

    private void setupImages(NoScrollGridView gridView, String imageUrls) {
        if (!TextUtils.isEmpty(imageUrls)) {
            gridView.setVisibility(View.VISIBLE);
            ArrayList<String> urls = new ArrayList<>();
            // Comma-separated URLs become list entries; for example, "a.jpg,b.jpg" gives two
            // images. This one list is handed to both the grid adapter and the click listener.
            urls.addAll(Arrays.asList(imageUrls.split(",")));
            // Five cells fit across the screen less 80 dp; for example, (1080 − 240) / 5 = 168 px
            // on a 3x screen. One LayoutParams object is shared by every cell.
            int imageSize =  (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(80.0F)) / 5.0f);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize,imageSize);
            CommonAdapter<String> adapter = new ConvertImageAdapter(this, activity, R.layout.item_create_chelf_converimg, urls, params, imageSize);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ImageClickListener(this, urls));
        } else {
            // With no image text the grid is hidden, so a recycled row does not keep the images of
            // an earlier comment.
            gridView.setVisibility(View.GONE);
        }
    }

    class CommentViewHolder {
        ImageView avatar;
        TextView userName;
        TextView time;
        TextView dinnerName;
        TextView content;
        RatingBar rating;
        GridView imageGrid;
    }
}
