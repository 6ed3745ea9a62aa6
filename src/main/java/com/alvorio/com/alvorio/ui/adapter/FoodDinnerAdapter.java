/*
 * Shows food dinner listings, each with a cover image, shop avatar, name, introduction, address,
 * star rating, and share and collect buttons. getView only binds data. The two buttons hand the
 * row position to FoodShareClickListener and FoodCollectClickListener, which both call the single
 * SizeChangeListener set by setListener: share with code 0, collect with code 1. The adapter never
 * changes a bean's favourite state itself, so the collect button's look changes only after the
 * listener's owner updates the data and the adapter is asked to redraw.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.List;

public class FoodDinnerAdapter extends BaseAdapter{
    private LayoutInflater inflater;

    private Context context;

    private List<FoodDinnerDataBean> foods;


    /**
     * Package-private so the click listeners can read it; it is null until setListener is called,
     * and both listeners skip the call while it is null.
     */
    SizeChangeListener listener;


    public FoodDinnerAdapter(Context context,List<FoodDinnerDataBean> foods){

        inflater= LayoutInflater.from(context);
        this.foods=foods;
        this.context=context;
    }

    @Override
    public int getCount() {
        return foods.size();
    }
    public FoodDinnerDataBean getFood(int position) {
        return foods.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getFood(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FoodDinnerViewHolder viewHolder=null;
        // All ten view lookups happen only on inflation; recycled views get them back through the
        // tag.
        if(null==convertView){
            viewHolder=new FoodDinnerViewHolder();
            convertView = inflater.inflate(R.layout.item_foodlist, null);

            viewHolder.pagerImage=(ImageView)convertView.findViewById(R.id.image_pager);
            viewHolder.titleView= (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.iv_description);
            viewHolder.avatarView=(ImageView)convertView.findViewById(R.id.avatar);
            viewHolder.flagView= (TextView) convertView.findViewById(R.id.food_flag_tv);
            viewHolder.ratingBar=(RatingBar)convertView.findViewById(R.id.iv_score);
            viewHolder.addressView= (TextView) convertView.findViewById(R.id.food_dinner_address);
            viewHolder.numView= (TextView) convertView.findViewById(R.id.food_dinner_num);
            viewHolder.shareButton= (Button) convertView.findViewById(R.id.share_btn);
            viewHolder.collectButton= (Button) convertView.findViewById(R.id.collection_btn);
            convertView.setTag(viewHolder);

        }else{
            viewHolder= (FoodDinnerViewHolder) convertView.getTag();
        }

        FoodDinnerDataBean foodDinnerDataBean=getFood(position);
        if(null!=foodDinnerDataBean){
            viewHolder.titleView.setText(foodDinnerDataBean.getShopName());
            viewHolder.descriptionView.setText(foodDinnerDataBean.getIntroduce());
            // The avatar URL is built with ratio 1.0 and the cover URL with ratio 0.56; AppUtils
            // decides how each ratio goes into the URL.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(foodDinnerDataBean.getImageurl(),1.0f),viewHolder.avatarView,R.mipmap.default_icon);
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(foodDinnerDataBean.getConverurl(),0.56f),viewHolder.pagerImage,R.mipmap.homeat_default);
            // The comment rank is converted with Integer.valueOf, so the rating is always a whole
            // number of stars.
            viewHolder.ratingBar.setRating(Integer.valueOf(foodDinnerDataBean.getCommentRank()));

            viewHolder.addressView.setText(foodDinnerDataBean.getAddress());
            // The position is captured at bind time; each rebind replaces the listener.
            viewHolder.shareButton.setOnClickListener(new FoodShareClickListener(this,position));

            // Any isFavorite above zero counts as collected, and zero or below leaves the button
            // unselected; both branches matter for recycled rows.
            if(foodDinnerDataBean.getIsFavorite()>0){
                viewHolder.collectButton.setSelected(true);
            }else{
                viewHolder.collectButton.setSelected(false);
            }
            viewHolder.collectButton.setOnClickListener(new FoodCollectClickListener(this,position));
        }

        return convertView;
    }

    public final class FoodDinnerViewHolder{
        ImageView pagerImage;
        TextView titleView, descriptionView;
        ImageView avatarView;
        TextView flagView;
        RatingBar ratingBar;
        TextView addressView,numView;

        Button shareButton,collectButton;

    }
    public void setListener(SizeChangeListener listener){
        this.listener=listener;
    }
}
