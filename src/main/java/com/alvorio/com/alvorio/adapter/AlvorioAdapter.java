/*
 * Feeds a list view whose first row is a header with a swipeable image pager built from the
 * WeekChef list and a row of page-indicator dots, while every later row shows one
 * FoodDinnerDataBean with an avatar, three text lines and tags. getItemViewType splits rows into
 * these two kinds. getView either inflates the matching layout and stores its holder in the view
 * tag, or reads that holder back from a recycled view, and then binds data. Both kinds share the
 * ImageLoader singleton, and the row count comes from foodDinnerDatas alone, with position 0 drawn
 * as the header.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.bean.FoodDinnerTagBean;
import com.alvorio.com.alvorio.bean.WeekChef;
import com.alvorio.com.alvorio.listener.HotDinnerViewPagerDocListener;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.widget.TagLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AlvorioAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Backs getCount and the rows from position 1 on; its size sets the total number of rows,
     * header included.
     */
    private List<FoodDinnerDataBean> foodDinnerDatas;
    /**
     * Weekly chef entries shown in the header pager; its size is also handed to the page listener
     * along with the dot container.
     */
    private List<WeekChef> lists;
    private Context ctx;
    private ImageLoader imageLoader;
    /**
     * Display options for row avatars with the default dinner drawable as placeholder; the header
     * builds its own options on each bind.
     */
    private DisplayImageOptions mOptions;

    /**
     * View type ids must lie in 0..getViewTypeCount()-1 for ListView recycling, so these are 0 and
     * 1.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;


    public AlvorioAdapter(List<FoodDinnerDataBean> foodDinnerDatas, List<WeekChef> lists, Context ctx) {
        this.foodDinnerDatas = foodDinnerDatas;
        this.inflater = LayoutInflater.from(ctx);
        this.lists = lists;
        this.ctx = ctx;
        imageLoader = ImageLoader.getInstance();
        mOptions = ImageLoderUtil.getImageOptions(R.drawable.edit_dinner_item_default);
    }


    @Override
    public int getCount() {
        return foodDinnerDatas.size();
    }

    @Override
    public FoodDinnerDataBean getItem(int position) {
        return foodDinnerDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; position 3, for example, gives TYPE_2.
        return position == 0 ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so a recycled view is
        // only handed back to a row of its own kind.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolderPager viewHolderPager = null;
        // The type decides which holder class the tag holds; ListView passes back a convertView of
        // the same type, so the casts below match what was stored.
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    viewHolderPager = new ViewHolderPager();
                    convertView = inflater.inflate(R.layout.view_alvorio_headview, null);
                    viewHolderPager.headViewPage = (ViewPager) convertView.findViewById(R.id.vp_alvorio_image_pager);
                    viewHolderPager.doc_lin = (LinearLayout) convertView.findViewById(R.id.doc_lin);
                    convertView.setTag(viewHolderPager);
                    break;
                case TYPE_2:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_alvorio, null);
                    holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.iv_usericon);
                    holder.iv_username = (TextView) convertView.findViewById(R.id.iv_dinner_name);
                    holder.tv_shopname = (TextView) convertView.findViewById(R.id.tv_dinner_time);
                    holder.tv_introduce = (TextView) convertView.findViewById(R.id.tv_dinner_address);
                    holder.ll_tags = (TagLinearLayout) convertView.findViewById(R.id.ll_tal_alvorio_item);
                    convertView.setTag(holder);
                    break;
            }

        } else {
            switch (type) {
                case TYPE_1:
                    viewHolderPager = (ViewHolderPager) convertView.getTag();
                    break;
                case TYPE_2:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_1:
                DisplayImageOptions headerOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
                // A new pager adapter and page listener are built on every bind of the header, so
                // the pager always reflects the current contents of lists.
                HotAlvorioPagerAdapter mPagerAdapter = new HotAlvorioPagerAdapter(ctx, lists, imageLoader, headerOptions);
                viewHolderPager.headViewPage.setAdapter(mPagerAdapter);
                // Old dots are cleared before a new listener receives this container and
                // lists.size().
                viewHolderPager.doc_lin.removeAllViews();
                viewHolderPager.headViewPage.setOnPageChangeListener(new HotDinnerViewPagerDocListener(lists.size(), viewHolderPager.doc_lin, ctx));
                break;
            case TYPE_2:
                final FoodDinnerDataBean foodDinnerDataBean = getItem(position);
                // Concatenating with an empty string turns a null field into the text "null"
                // instead of throwing.
                holder.iv_username.setText("" + foodDinnerDataBean.getName());
                holder.tv_shopname.setText("" + foodDinnerDataBean.getShopName());
                holder.tv_introduce.setText("" + foodDinnerDataBean.getIntroduce());
                imageLoader.displayImage(foodDinnerDataBean.getImageurl(), holder.circleImageView, mOptions);
                // First a styled TextView is added for the first tag only; after that, all tag
                // names are collected and passed to the TagLinearLayout's own initLinearLayouttags
                // with 200 as its second argument.
                initLinearLayouttags(foodDinnerDataBean.getUserTaglist(), holder.ll_tags);
                ArrayList<String> arrayList = new ArrayList<>();
                // A null tag list yields an empty name list rather than a NullPointerException.
                if (foodDinnerDataBean.getUserTaglist() != null) {
                    for(FoodDinnerTagBean bean :foodDinnerDataBean.getUserTaglist()){
                        arrayList.add(bean.getTagName());
                    }
                }
                holder.ll_tags.initLinearLayouttags(arrayList,200);
                break;
        }
        return convertView;
    }

    /**
     * Clears the container and then, only when tags is non-null and non-empty, adds one TextView
     * for tags.get(0) with a 20px right margin, 10/5px padding and 10sp grey text on the tab
     * background colour; any later tags are ignored here.
     */
    private void initLinearLayouttags(List<FoodDinnerTagBean> tags, LinearLayout ll_tags) {
        ll_tags.removeAllViews();
        if (tags != null && tags.size() > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 20, 0);
            TextView tv_tag = new TextView(ctx);
            tv_tag.setPadding(10, 5, 10, 5);
            tv_tag.setTextColor(ctx.getResources().getColor(R.color.grey));
            tv_tag.setBackgroundColor(ctx.getResources().getColor(R.color.tab_bg));
            tv_tag.setText("" + tags.get(0).getTagName());
            tv_tag.setTextSize(10);
            tv_tag.setLayoutParams(lp);
            ll_tags.addView(tv_tag);
        }
    }

    /**
     * Holder for the header row, kept in the view tag so findViewById runs only at inflation.
     */
    class ViewHolderPager {
        ViewPager headViewPage;
        LinearLayout doc_lin;
    }

    /**
     * Holder for data rows; each field is bound to the view id given in getView, whatever its name
     * suggests.
     */
    class ViewHolder {

        CircleImageView circleImageView;
        TextView iv_username;
        TextView tv_shopname;
        TextView tv_introduce;
        TagLinearLayout ll_tags;


    }
}
