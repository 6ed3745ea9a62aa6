/*
 * Feeds a RecyclerView one row per eater, each with an avatar and a "+count" label, and can put an
 * add slot in front of them. The showAddButton flag shifts every data position by one:
 * getItemCount adds one row and bindItem reads eaters at position - 1. onCreateViewHolder and
 * onBindViewHolder forward to inflateViewHolder and bindItem. Each new ViewHolder binds its views
 * with ButterKnife and attaches a DinnerEaterClickListener that receives both the holder and this
 * adapter.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerAreadlyPreBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DinnerEaterAdapter extends RecyclerView.Adapter<DinnerEaterAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    /**
     * Must be non-null once the adapter is attached, because getItemCount calls size() on it.
     */
    public List<DinnerAreadlyPreBean.DinnerAreadlyPreData> eaters = null;
    boolean showAddButton;
    SizeChangeListener listener;

    public DinnerEaterAdapter(List<DinnerAreadlyPreBean.DinnerAreadlyPreData> eaters) {
        this.eaters = eaters;
    }

    /**
     * Replacing the list also turns the add slot on; the constructor leaves it off.
     */
    public void setEaters(List<DinnerAreadlyPreBean.DinnerAreadlyPreData> eaters){
        this.eaters = eaters;
        showAddButton = true;
    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dinner_eater, parent,false);
        return new ViewHolder(view);
    }


    public void bindItem(final ViewHolder holder, final int position) {
        // Example with the add slot on and three eaters: getItemCount is 4, position 0 is the add
        // icon, and position 2 shows eaters.get(1).
        if(position == 0 && showAddButton){
            // The add slot loads dinner_detail_add_icon as the placeholder and hides the count
            // label.
            ImageLoader.loadUrlWithPlaceholder("",holder.circleImageView, R.drawable.dinner_detail_add_icon);
            holder.mTextView.setVisibility(View.GONE);
        }else{
            DinnerAreadlyPreBean.DinnerAreadlyPreData eater = eaters.get(showAddButton? position - 1 : position);
            // Made visible again because a recycled holder may come from the add slot, where the
            // label was set to GONE.
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mTextView.setText("+" + eater.orderCount);
            ImageLoader.loadUrlWithPlaceholder(eater.imageurl,holder.circleImageView,R.mipmap.default_icon);
        }


    }


    @Override
    public int getItemCount() {
        return showAddButton ? eaters.size() + 1 : eaters.size();
    }

    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.eater_avatar)
        CircleImageView circleImageView;

        @Bind(R.id.tv_item_order_count)
        public TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            circleImageView.setOnClickListener(new DinnerEaterClickListener(this, DinnerEaterAdapter.this));
        }
    }
}
