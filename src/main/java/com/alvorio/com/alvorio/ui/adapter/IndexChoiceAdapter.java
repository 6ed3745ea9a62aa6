/*
 * Renders one card per IndexChoiceDinnerBean in one of two shapes chosen by getDinnerType: 1 for a
 * single dinner and 2 for a themed dinner. Each shape reads its own set of bean getters. Image
 * sizes are fixed once in the constructor from the screen width and a dimension resource.
 * onCreateViewHolder and onBindViewHolder forward to inflateViewHolder and bindItem. Each holder
 * sets its image height from the adapter and sends taps on its main layout to an
 * IndexChoiceClickListener.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class IndexChoiceAdapter extends RecyclerView.Adapter<IndexChoiceAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    ArrayList<IndexChoiceDinnerBean> beans = null;
    private int maxImageHeight;
    private int headImageSize;
    public Context context;
    /**
     * The pattern ends inside an opening bracket; bindItem appends AppUtils.getWeekday and the
     * closing bracket.
     */
    private final String dateFormat = "MM月dd日 HH:mm (周";

    public IndexChoiceAdapter(ArrayList<IndexChoiceDinnerBean> beans, Context context) {
        this.beans = beans;
        // Two thirds of the screen width, so 1080 px gives 720. The value is used both as the main
        // image height and as the width passed to buildImageUrlByWidth.
        maxImageHeight = (int) ((DisplayUtil.getScreenWidth() * 2) / 3.0f);
        headImageSize = context.getResources().getDimensionPixelOffset(R.dimen.dinner_hot_head_img_height);
        this.context = context;

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_choice, parent, false);
        return new ViewHolder(view);
    }


    public void bindItem(final ViewHolder holder, final int position) {
        IndexChoiceDinnerBean bean = beans.get(position);
        // A null entry is skipped, and so is any dinner type other than 1 or 2; neither writes to
        // the holder.
        if (bean != null) {
            if (bean.getDinnerType() == 1) {
                holder.choicePcStatus.setVisibility(View.GONE);
                holder.choiceTitleTv.setText(bean.getTitle());
                ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByWidth(bean.getImageurl(),maxImageHeight), holder.choiceImg, R.mipmap.homeat_default);
                ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(bean.getChefImageurl(), headImageSize), holder.choiceHeadImg, R.mipmap.default_icon);
                // getType, which is separate from getDinnerType, selects the suffix: 1 gives one
                // unit suffix and any other value gives the other.
                holder.choicePriceTv.setText("￥" + bean.getPrice() + ((bean.getType()) == 1 ? "/人" : "/桌"));
                // An empty district falls back to a fixed placeholder text.
                holder.choiceAddressTv.setText(TextUtils.isEmpty(bean.getDistrict()) ? "未知" : bean.getDistrict());
                // The bean time is parsed with the yyyy-MM-dd HH:mm:ss pattern and reformatted
                // with dateFormat; the weekday and a closing bracket are then added.
                holder.choiceTimeTv.setText(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getDatetime(), dateFormat) + AppUtils.getWeekday(bean.getDatetime()) + ")");
                // A full dinner is checked first, so it shows the sold-out badge whatever its
                // order end time. Otherwise the badge is hidden when isBeforeNow is true for
                // getEndOrderTime, and it shows the finish image when isBeforeNow is false.
                // INVISIBLE keeps the badge's space in the layout.
                if (bean.getOrderCount() >= bean.getMaxCount()) {
                    holder.iv_dinner_status.setVisibility(View.VISIBLE);
                    holder.iv_dinner_status.setImageResource(R.drawable.dinner_sold_out_bg);
                } else if (AppUtils.isBeforeNow(bean.getEndOrderTime(), "yyyy-MM-dd HH:mm:ss")) {
                    holder.iv_dinner_status.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_dinner_status.setVisibility(View.VISIBLE);
                    holder.iv_dinner_status.setImageResource(R.drawable.dinner_finish_bg);
                }
            } else if (bean.getDinnerType() == 2) {//主题
                holder.choicePcStatus.setVisibility(View.VISIBLE);
                holder.choiceTitleTv.setText(bean.getThemeDinnerTitle());
                String imgurl = "";
                if (!TextUtils.isEmpty(bean.getThemeDinnerImageurl())) {
                    // Only the first of several comma-separated URLs is shown, so a,b gives a; an
                    // empty value stays an empty string.
                    imgurl = bean.getThemeDinnerImageurl().split(",")[0];
                }
                ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByWidth(imgurl,maxImageHeight), holder.choiceImg, R.mipmap.homeat_default);
                ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(bean.getThemeDinnerChefImageurl(), headImageSize), holder.choiceHeadImg, R.mipmap.default_icon);
                holder.choicePriceTv.setText("￥" + bean.getThemeDinnerMinPrice() + "元/" + bean.getThemeDinnerUnit());
                holder.choiceAddressTv.setText(TextUtils.isEmpty(bean.getThemeDinnerDistrict()) ? "未知" : bean.getThemeDinnerDistrict());
                // Without a start time, a fixed text replaces the range. Otherwise the start and
                // end times are each reformatted and joined, with the start format supplying the
                // dash.
                holder.choiceTimeTv.setText(TextUtils.isEmpty(bean.getThemeDinnerStartTime()) ? "不限时间" :
                        AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getThemeDinnerStartTime(), "MM月dd日-") + AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", bean.getThemeDinnerEndTime(), "MM月dd日"));
                // The badge is hidden when there is no end time or when isBeforeNow is true for
                // it, and the finish image shows otherwise; themed dinners never get the sold-out
                // image.
                if (TextUtils.isEmpty(bean.getThemeDinnerEndTime()) || AppUtils.isBeforeNow(bean.getThemeDinnerEndTime(), "yyyy-MM-dd HH:mm:ss")) {
                    holder.iv_dinner_status.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_dinner_status.setVisibility(View.VISIBLE);
                    holder.iv_dinner_status.setImageResource(R.drawable.dinner_finish_bg);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.hot_list_avatar)
        public CircleImageView choiceHeadImg;
        @Bind(R.id.img_choice)
        public ImageView choiceImg;
        @Bind(R.id.tv_price)
        public TextView choicePriceTv;
        @Bind(R.id.iv_address)
        public TextView choiceAddressTv;
        @Bind(R.id.iv_time)
        public TextView choiceTimeTv;
        @Bind(R.id.iv_dinner_status)
        ImageView iv_dinner_status;
        @Bind(R.id.tv_title)
        public TextView choiceTitleTv;
        @Bind(R.id.tv_pc_status)
        TextView choicePcStatus;
        @Bind(R.id.rel_main)
        RelativeLayout rel_main;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This inner holder reads the adapter's maxImageHeight, so every card's image gets the
            // same height before its first layout.
            choiceImg.getLayoutParams().height = maxImageHeight;
            rel_main.setOnClickListener(new IndexChoiceClickListener(this, IndexChoiceAdapter.this));
        }
    }
}
