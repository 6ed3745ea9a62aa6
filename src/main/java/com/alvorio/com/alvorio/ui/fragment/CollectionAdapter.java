/*
 * Binds each saved entry to one row of the collection list: user name, shop name, an address with
 * a prefix, a star rating, a round avatar loaded by URL with a placeholder, and a tag strip.
 * CollectionFragment builds it over its own items list, so the rows follow that list after
 * notifyDataSetChanged.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.widget.RatingBar;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;
import com.alvorio.com.alvorio.widget.TagLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

class CollectionAdapter extends CommonAdapter<SavedAlvorio.SavedAlvorioData> {

    final CollectionFragment f;

    /**
     * Width passed to the tag strip, computed once by CollectionFragment as the screen width minus
     * 150 dp in pixels.
     */
    final int itemWidth;

    CollectionAdapter(CollectionFragment f, Context context, int layoutId, List<SavedAlvorio.SavedAlvorioData> datas, int itemWidth) {
        super(context, layoutId, datas);
        this.f = f;

        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(ViewHolder helper, int position, SavedAlvorio.SavedAlvorioData item) {
        helper.setText(R.id.tv_username, item.name);
        helper.setText(R.id.iv_dinner_name, item.shopname);
        helper.setText(R.id.tv_dinner_address, "地址:" + item.address_detail);
        RatingBar rb_score = (RatingBar) helper.getRootView().findViewById(R.id.rb_user_fraction);
        rb_score.setRating(item.rank);
        CircleImageView imageView = (CircleImageView) helper.getRootView().findViewById(R.id.iv_usericon);
        ImageLoader.loadUrlWithPlaceholder(item.imageurl, imageView, R.mipmap.homeat_default);
        TagLinearLayout tagLinearLayout = (TagLinearLayout) helper.getRootView().findViewById(R.id.ll_tal_alvorio_item);
        // String.split drops trailing empty parts, so "a,b," gives two tags; tags must not be null
        // here.
        tagLinearLayout.setTags(Arrays.asList(item.tags.split(",")), itemWidth);
    }
}
