/*
 * Binds each chef search result to a row of a list built from SearchActivity. It fills the name,
 * shop name and an address line labelled with the Chinese word for address. It sets a rating bar
 * from the item's rank and loads a circular avatar with a placeholder drawable. It also fills a
 * tag strip from the item's comma-separated tags string, limited by maxTags.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.RatingBar;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SearchAlvorioBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;
import com.alvorio.com.alvorio.widget.TagLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Chef adapter
 */
class ChefListAdapter extends CommonAdapter<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem> {

    final SearchActivity activity;
    /**
     * Upper bound on the number of tags handed to TagLinearLayout.setTags for every row; it is
     * fixed for the adapter's lifetime.
     */
    final int maxTags;

    ChefListAdapter(SearchActivity activity, Context context, int layoutId, List user, int maxTags) {
        super(context, layoutId, user);
        this.activity = activity;
        this.maxTags = maxTags;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem item) {
        viewHolder.setText(R.id.tv_username, item.name);
        viewHolder.setText(R.id.iv_dinner_name, item.shopname);
        // String concatenation turns a null address_detail into the text "null" after the label
        // rather than failing.
        viewHolder.setText(R.id.tv_dinner_address, "地址:" + item.address_detail);
        // The rating bar, avatar and tag strip are not covered by ViewHolder.setText, so each bind
        // looks them up by id from the row's root view and casts them.
        RatingBar rb_user_fraction = (RatingBar) viewHolder.getRootView().findViewById(R.id.rb_user_fraction);
        rb_user_fraction.setRating(item.rank);

        CircleImageView imag = (CircleImageView) viewHolder.getRootView().findViewById(R.id.iv_usericon);
        ImageLoader.loadUrlWithPlaceholder(item.imageurl, imag, R.mipmap.homeat_default);

        TagLinearLayout tagLinearLayout = (TagLinearLayout) viewHolder.getRootView().findViewById(R.id.ll_tal_alvorio_item);
        // Splits the tags on commas, so "a,b,c" becomes three tags; the list is passed together
        // with maxTags so the layout can cap how many it shows.
        List tags = Arrays.asList(item.tags.split(","));
        tagLinearLayout.setTags(tags, maxTags);

    }
}
