/*
 * Feeds a RecyclerView of diners. Position 0 is a fixed add cell, and each later position shows
 * one entry of lists, so adapter positions are shifted by one against the data. Images load
 * through the application's shared ImageLoader. setData only swaps the list reference and leaves
 * any refresh to the caller.
 */
package com.alvorio.com.alvorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.DinnerAreadlyPreBean;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DinnerEaterAdapter extends RecyclerView.Adapter<DinnerEaterAdapter.ViewHolder> {

    public List<DinnerAreadlyPreBean.DinnerAreadlyPreData> lists = null;
    private ImageLoader mImageLoader = MyApplication.getInstance().getImageLoader();
    private DisplayImageOptions mHeadOptions = ImageLoderUtil.getImageOptions(R.mipmap.default_icon);
    private DisplayImageOptions mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);

    /**
     * Replaces the reference without notifying. Rows already bound keep their old content until
     * the caller calls a notify method.
     */
    public void setData(List<DinnerAreadlyPreBean.DinnerAreadlyPreData> lists) {
        this.lists = lists;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public CircleImageView circleImageView;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.tv_item_order_count);
            circleImageView = (CircleImageView) v.findViewById(R.id.eater_avatar);
        }
    }

    public DinnerEaterAdapter(List<DinnerAreadlyPreBean.DinnerAreadlyPreData> lists) {
        this.lists = lists;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DinnerEaterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dinner_eater, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (position == 0) {
            // The add cell has no image URL of its own, so it builds its own options from the add
            // icon drawable. It hides the count label that diner cells show.
            DisplayImageOptions addOptions = ImageLoderUtil.getImageOptions(R.drawable.dinner_detail_add_icon);
            mImageLoader.displayImage("", holder.circleImageView, addOptions);
            holder.mTextView.setVisibility(View.GONE);
        } else {
            // Offset by one for the add cell: adapter position 3 reads lists.get(2).
            DinnerAreadlyPreBean.DinnerAreadlyPreData data = lists.get(position - 1);
            // Visibility is set in both branches because a holder can be recycled between the add
            // cell and a diner cell.
            holder.mTextView.setVisibility(View.VISIBLE);
            // The count gets a leading plus sign, so orderCount 2 prints as +2.
            holder.mTextView.setText("+" + data.orderCount);
            mImageLoader.displayImage(data.imageurl, holder.circleImageView, mOptions);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size because of the add cell, so an empty list still yields one
        // row.
        return lists.size() + 1;
    }
}
