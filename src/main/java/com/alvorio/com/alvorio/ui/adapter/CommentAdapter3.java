/*
 * Shows comment records as list rows with an avatar, user name, trimmed time, text, star rating
 * and an optional grid of attached images. getView binds the fields and wires two side paths. The
 * avatar opens the commenter's profile through CommentAvatarClickListener2. bindImages splits the
 * comment's comma-separated image string into a list that feeds a CommentImageAdapter2 grid, and
 * taps on that grid open a full-screen browser through CommentImageItemClickListener. The
 * listeners reach the hosting activity through the package-private activity field.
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
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter3 extends BaseAdapter {
    private List<CommentData> comments;

    /**
     * Used both to inflate rows and to launch activities from the click listeners.
     */
    Activity activity;

    public CommentAdapter3(Activity activity, List<CommentData> comments) {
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
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new CommentViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_alvorio_detail_comment, null);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_usericon);
            viewHolder.usernameView = (TextView) convertView.findViewById(R.id.tv_comment_username);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.dinnerNameView = (TextView) convertView.findViewById(R.id.tv_comment_dinner_name);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_comment_content);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.iv_score);
            viewHolder.imageGrid = (GridView) convertView.findViewById(R.id.comment_img_gv);

            // Done once at inflation; nothing in getView shows it again, so recycled rows keep it
            // hidden.
            viewHolder.dinnerNameView.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        CommentData commentBean = getComment(position);
        // The avatar URL is built for a square whose side is the dinner_hot_head_img_height
        // dimension in pixels, and default_icon shows while the image loads.
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(commentBean.imageurl, activity.getResources().getDimensionPixelSize(R.dimen.dinner_hot_head_img_height)),
                viewHolder.avatarView, R.mipmap.default_icon);
        viewHolder.usernameView.setText(commentBean.name);
        // Cuts the time at its last colon, dropping the seconds: "18:30:05" shows as "18:30". A
        // non-empty createtime must therefore contain a colon, since lastIndexOf would return -1
        // and substring would throw.
        viewHolder.timeView.setText(TextUtils.isEmpty(commentBean.createtime) ? "" : commentBean.createtime.substring(0, commentBean.createtime.lastIndexOf(":")));
        viewHolder.contentView.setText(commentBean.content);
        // An empty rank shows zero stars; any other value is parsed as a float, so "4.5" gives
        // four and a half stars.
        if ("".equals(commentBean.rank)) {
            viewHolder.ratingBar.setRating(0);
        } else {
            viewHolder.ratingBar.setRating(Float.valueOf(commentBean.rank));
        }

        viewHolder.avatarView.setOnClickListener(new CommentAvatarClickListener2(this, commentBean));

        // The grid is rebound on every call because a recycled row may still hold another
        // comment's images.
        bindImages((NoScrollGridView) viewHolder.imageGrid,commentBean.commentImage);
        return convertView;
    }


    private final String  customLabel="定制饭局：";
    private final String nameLabel="饭局名称：";

    private final  String timeLabel="饭局时间：";

    private void bindImages(NoScrollGridView gridView,String images){
        // A null or empty string hides the grid. Otherwise "a.jpg,b.jpg" becomes a two-item list
        // shared by the grid adapter and the click listener, so the browse index matches the
        // tapped cell.
        if(!TextUtils.isEmpty(images)){
            gridView.setVisibility(View.VISIBLE);
            ArrayList<String> imageArray=new ArrayList<>();
            imageArray.addAll(Arrays.asList(images.split(",")));

            // The cell side is a fifth of the screen width less 80dp: on a 1080px-wide screen
            // where 80dp is 240px, (1080 - 240) / 5 = 168px.
            int imageSize=(int) ((DisplayUtil.getScreenWidth()- DisplayUtil.dpToPx(80.0f))/5.0f);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(imageSize,imageSize);

            gridView.setAdapter(new CommentImageAdapter2(this,activity,R.layout.item_create_chelf_converimg,imageArray,params,imageSize));
            gridView.setOnItemClickListener(new CommentImageItemClickListener(this,imageArray));
        }else{
            gridView.setVisibility(View.GONE);
        }
    }

    class CommentViewHolder {
        ImageView avatarView;

        TextView usernameView, timeView, dinnerNameView, contentView;
        RatingBar ratingBar;
        GridView imageGrid;
    }

}
