/*
 * Feeds a list with a banner header above the dinner rows: position 0 is a ViewPager of weekly
 * chefs with a dot indicator, and each later position shows one FoodDinnerDataBean.
 * getItemViewType and getViewTypeCount tell the list there are two kinds of row, so a recycled
 * convertView is of the kind requested and its tag holds the matching holder. Dinner rows fill in
 * a name, shop name, introduction, avatar and a row of tag labels cut off by width. setChefs swaps
 * the chef list used the next time the header is bound.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.FoodDinnerDataBean;
import com.alvorio.com.alvorio.bean.FoodDinnerTagBean;
import com.alvorio.com.alvorio.bean.WeekChef;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.indicator.SmallDotIndicator;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.widget.TagLinearLayout;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DinnerListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FoodDinnerDataBean> dinners;
    private List<WeekChef> chefs;
    private Context context;

    public DinnerListAdapter(List<FoodDinnerDataBean> dinners2, List<WeekChef> chefs2,Context context,XListView gridView) {
        super();
        dinners = dinners2;
        inflater = LayoutInflater.from(context);
        chefs = chefs2;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The header row exists only when there is at least one dinner: 3 dinners give a count of
        // 4, and no dinners give 0 with no header.
        return dinners.size()>0?dinners.size()+1:0;
    }

    /**
     * Positions are shifted by one for the header, so position 1 maps to dinners index 0 and
     * position 3 maps to index 2.
     */
    public FoodDinnerDataBean getDinner(int position){
        return dinners.get(position-1);
    }

    @Override
    public Object getItem(int position) {
        return getDinner(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0?0:1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        HeaderHolder headerHolder = null;
        DinnerItemHolder itemHolder = null;
        int type = getItemViewType(position);
        // The holder is created or read according to the row type, so only one of headerHolder and
        // itemHolder is non-null below.
        if (convertView == null) {
            switch (type) {
                case 0:
                    headerHolder = new HeaderHolder();
                    view = inflater.inflate(R.layout.view_alvorio_headview, null);
                    headerHolder.bannerPager = (ViewPager) view.findViewById(R.id.vp_alvorio_image_pager);
                    headerHolder.dotLayout = (LinearLayout) view.findViewById(R.id.doc_lin);
                    view.setTag(headerHolder);
                    break;
                case 1:
                    itemHolder = new DinnerItemHolder();
                    view = inflater.inflate(R.layout.item_alvorio, null);
                    itemHolder.avatar = (CircleImageView) view.findViewById(R.id.iv_usericon);
                    itemHolder.nameView = (TextView) view.findViewById(R.id.iv_dinner_name);
                    itemHolder.timeView = (TextView) view.findViewById(R.id.tv_dinner_time);
                    itemHolder.addressView = (TextView) view.findViewById(R.id.tv_dinner_address);
                    itemHolder.tagLayout = (TagLinearLayout) view.findViewById(R.id.ll_tal_alvorio_item);
                    view.setTag(itemHolder);
                    break;
            }
        } else {
            view = convertView;
            switch (type) {
                case 0:
                    headerHolder = (HeaderHolder) convertView.getTag();
                    break;
                case 1:
                    itemHolder = (DinnerItemHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case 0:
                // Each header bind creates a new banner adapter over the current chefs list, so a
                // list replaced through setChefs shows up here.
                WeekChefBannerAdapter adapter = new WeekChefBannerAdapter(context, chefs);
                headerHolder.bannerPager.setAdapter(adapter);
                // Old dots are removed before a new SmallDotIndicator is set with the chef count,
                // and setOnPageChangeListener replaces the indicator from an earlier bind.
                headerHolder.dotLayout.removeAllViews();
                headerHolder.bannerPager.setOnPageChangeListener(new SmallDotIndicator(chefs.size(), headerHolder.dotLayout, context));
                break;
            case 1:
                FoodDinnerDataBean dinner = getDinner(position);
                // Concatenating with "" turns a null value into the text "null". The time view
                // gets the shop name and the address view gets the introduction.
                itemHolder.nameView.setText(""+dinner.getName());
                itemHolder.timeView.setText(""+dinner.getShopName());
                itemHolder.addressView.setText(""+dinner.getIntroduce());
                ImageLoader.loadUrlWithPlaceholder(dinner.getImageurl(), itemHolder.avatar, R.mipmap.default_icon);

                // Tag views left from the recycled row's earlier item are removed first. All new
                // tags share one LayoutParams with a 20px right margin.
                itemHolder.tagLayout.removeAllViews();
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 20, 0);
                int totalWidth = 0;
                for (FoodDinnerTagBean tag : dinner.getUserTaglist()) {
                    TextView textView = new TextView(context);
                    textView.setPadding(15, 2, 15, 2);
                    textView.setTextColor(context.getResources().getColor(R.color.grey));
                    textView.setBackgroundResource(R.drawable.light_gre_full_drawable);
                    textView.setText(""+tag.getTagName());
                    // The dimension in pixels is converted by DisplayUtil.pxToDpValue and then
                    // applied as sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(context.getResources().getDimension(R.dimen.default_dimen_txt10)));
                    textView.setLayoutParams(params);
                    itemHolder.tagLayout.addView(textView);

                    // Widths are summed after each tag is added, and the loop stops once the sum
                    // passes 200, so the tag that crosses the limit is still shown. For example,
                    // widths 80, 90 and 60 give sums of 80, 170 and 230, which keeps three tags
                    // and skips the rest. Margins are not counted.
                    textView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    totalWidth += textView.getMeasuredWidth();
                    if (totalWidth > 200) {
                        break;
                    }
                }
                break;
            default:
                break;
        }

        return view;
    }

    public void setChefs(List<WeekChef> chefs2){
        chefs = chefs2;
    }

    class HeaderHolder{
        ViewPager bannerPager;
        LinearLayout dotLayout;
    }

    class DinnerItemHolder{
        CircleImageView avatar;
        TextView nameView;
        TextView timeView;
        TextView addressView;
        TagLinearLayout tagLayout;
    }
}
