/*
 * Drives a RecyclerView of category labels taken from the name field of each
 * CommonBasebean.Commen. The row at currentIndex is drawn in grey and all others in light grey. A
 * tap passes the tapped position straight to the fragment's viewPageChange. Highlighting changes
 * only after setCurrentIndex is called and the rows are bound again.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CommonBasebean;
import com.alvorio.com.alvorio.ui.fragment.DinnerListFragment;

import java.util.List;

/**
 * 界面顶部餐品适配器
 *
 *
 */
public class HotTypeAdapter extends RecyclerView.Adapter<HotTypeAdapter.ViewHolder> {

    public List<CommonBasebean.Commen> commens = null;
    public Context mcontext;


    public int currentIndex;
    /**
     * Must be non-null whenever a row can be tapped, since the click listener calls it directly.
     */
    public DinnerListFragment fragment;

    /**
     * Only stores the index; rows change colour on their next bind, so the caller has to notify
     * the adapter for the change to show.
     */
    public void setCurrentIndex(int id) {
        this.currentIndex = id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        public TextView mTextView;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.iv_dinner_type);
            // The listener is attached once per holder and reads the position at tap time through
            // getAdapterPosition, so it follows the holder as it is rebound. While an update is
            // pending, that call can return RecyclerView.NO_POSITION, and the value is passed on
            // as it is.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger.d("position" + getAdapterPosition());
                    fragment.viewPageChange(getAdapterPosition());
                }
            });
        }
    }

    public HotTypeAdapter(Context context, List<CommonBasebean.Commen> commens, DinnerListFragment fragment) {
        this.mcontext = context;
        this.commens = commens;
        this.fragment = fragment;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public HotTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dinner_type, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        if (currentIndex == position) {
            holder.mTextView.setTextColor(mcontext.getResources().getColor(R.color.grey));
            holder.mTextView.setText(commens.get(position).name);
        } else {
            holder.mTextView.setTextColor(mcontext.getResources().getColor(R.color.light_grey));
            holder.mTextView.setText(commens.get(position).name);
        }

    }

    @Override
    public int getItemCount() {
        // One row per category; the list must be non-null.
        return commens.size();
    }
}
