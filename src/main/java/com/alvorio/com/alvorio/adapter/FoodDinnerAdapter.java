/*
 * Backs a ListView of dinner shop cards built from FoodDinnerDataBean items. Each row shows shop
 * name, introduction, avatar, cover image, rating and address, and its collection button reflects
 * the favorite flag. Row views are recycled through a ViewHolder stored as the view's tag. Taps on
 * the share and collection buttons are not handled here: they are forwarded, with the row position
 * and an action code, to the AdapterItemClick registered through setAdapterItemClick, and do
 * nothing while none is registered.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.Utils;

import java.util.List;

/**
 * 发现适配器
 *
 */
public class FoodDinnerAdapter extends BaseAdapter {

    /**
     * Held by the reference passed to the constructor; getCount and getItem read it directly.
     */
    private List<FoodDinnerDataBean> dinnerDatas;//返回数据用来填充数据
    private LayoutInflater mInflater;
    static final int TYPE_HEADER = 0;
    static final int TYPE_CELL = 1;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mHeadOptions;
    private DisplayImageOptions mOptions;
    private Context ctx;
    /**
     * Optional receiver for button taps; may stay null.
     */
    private AdapterItemClick adapterItemClick;


    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public final class ViewHolder {
        ImageView dinnerImage;
        TextView title;
        TextView description;
        ImageView headImage;
        TextView dinnerTag;
        RatingBar dinnerScore;
        TextView dinnerAddress;
        TextView dinnerNum;
        Button shareBtn;
        Button collectionBtn;
    }

    /**
     * 向列表里填充数据
     *
     * @param context
     */
    public FoodDinnerAdapter(Context context, List<FoodDinnerDataBean> dinnerDatas) {
        mInflater = LayoutInflater.from(context);
        this.dinnerDatas = dinnerDatas;
        mImageLoader = MyApplication.getInstance().getImageLoader();
        mHeadOptions = ImageLoderUtil.getImageOptions(R.mipmap.default_icon);
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
        this.ctx = context;
    }

    @Override
    public int getCount() {
        return dinnerDatas.size();
    }

    @Override
    public FoodDinnerDataBean getItem(int position) {
        return dinnerDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Children are inflated and looked up only for a fresh row; a recycled row gets its holder
        // back from the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_foodlist, null);
            holder.dinnerImage = (ImageView) convertView.findViewById(R.id.image_pager);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.description = (TextView) convertView.findViewById(R.id.iv_description);
            holder.headImage = (ImageView) convertView.findViewById(R.id.avatar);
            holder.dinnerTag = (TextView) convertView.findViewById(R.id.food_flag_tv);
            holder.dinnerScore = (RatingBar) convertView.findViewById(R.id.iv_score);
            holder.dinnerAddress = (TextView) convertView.findViewById(R.id.food_dinner_address);
            holder.dinnerNum = (TextView) convertView.findViewById(R.id.food_dinner_num);
            holder.shareBtn = (Button) convertView.findViewById(R.id.share_btn);
            holder.collectionBtn = (Button) convertView.findViewById(R.id.collection_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FoodDinnerDataBean dinnerData = getItem(position);
        // A null item leaves the row's views and listeners as they were last bound.
        if (null != dinnerData) {
            holder.title.setText(dinnerData.getShopName());
            holder.description.setText(dinnerData.getIntroduce());
            // Both image URLs pass through Utils.getSizeByScale, with scale 1.0 for the avatar and
            // 0.56 for the cover. Each image uses its own default-image options.
            mImageLoader.displayImage(Utils.getSizeByScale(ctx, dinnerData.getImageurl(), 1.0f), holder.headImage, mHeadOptions);
            mImageLoader.displayImage(Utils.getSizeByScale(ctx, dinnerData.getConverurl(), 0.56f), holder.dinnerImage, mOptions);
            // The rank is turned into an Integer and widened to the float that setRating takes.
            holder.dinnerScore.setRating(Integer.valueOf(dinnerData.getCommentRank()));
            holder.dinnerAddress.setText(dinnerData.getAddress());
            // Action code 0 marks the share button. The final position is captured, so the
            // listener reports the row it was bound for.
            holder.shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != adapterItemClick) {
                        adapterItemClick.onItemClick(position, 0);
                    }
                }
            });
            // Any positive favorite value counts as favorited; zero or negative clears the
            // selected state. Both cases must be set because the button may come from a recycled
            // row.
            if (dinnerData.getIsFavorite() > 0) {
                holder.collectionBtn.setSelected(true);
            } else {
                holder.collectionBtn.setSelected(false);
            }
            // Action code 1 marks the collection button. The adapter does not change the selected
            // state itself, so the button only changes once the receiver updates the data and the
            // list is redrawn.
            holder.collectionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != adapterItemClick) {
                        adapterItemClick.onItemClick(position, 1);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Listeners read the field on each tap, so rows already bound use the new receiver as well.
     */
    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }
}
