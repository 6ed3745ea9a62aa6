/*
 * Binds a list of ChelfDinnerData to list rows that show a cover image, a title, a price and a
 * status label with action buttons. getView inflates or recycles a row, caches its child views in
 * a DinnerViewHolder stored as the view tag, then fills them from the item at that position. The
 * item's status decides which action layouts are visible and which of them get a
 * StatusClickListener. A click reports the row position and an action code to the
 * SizeChangeListener given to setListener, which is read at click time, so it may be set after
 * rows are built.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChelfDinnerData;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.List;

public class ChelfDinnerAdapter extends BaseAdapter {

    private List<ChelfDinnerData> items;
    private LayoutInflater inflater;
    private SizeChangeListener listener;
    /**
     * Pixel size of the dinner_hot_img_height dimension, resolved once in the constructor from the
     * given context.
     */
    private int imageHeight;
    public ChelfDinnerAdapter(List<ChelfDinnerData> dinnerDatas,Context context){
        items = dinnerDatas;
        inflater = LayoutInflater.from(context);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.dinner_hot_img_height);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ChelfDinnerData getDinnerData(int position){
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDinnerData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DinnerViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // children are looked up once. Otherwise the holder saved in the tag is reused, which
        // avoids calling findViewById on every bind.
        if (convertView == null) {
            holder = new DinnerViewHolder();
            // Inflated with a null root, so the row is not attached here; the list view adds it
            // after getView returns.
            view = inflater.inflate(R.layout.item_chelf_dinner,null);
            holder.image = (ImageView) view.findViewById(R.id.dinner_img);
            holder.titleView = (TextView) view.findViewById(R.id.dinner_title_tv);
            holder.priceView = (TextView) view.findViewById(R.id.dinner_price_tv);
            holder.statusButton = (Button) view.findViewById(R.id.dinner_status_tv);
            holder.editLayout = (LinearLayout) view.findViewById(R.id.dinner_edit_lin);
            holder.commitLayout = (LinearLayout) view.findViewById(R.id.dinner_commit_lin);
            holder.offlineLayout = (LinearLayout) view.findViewById(R.id.dinner_offline_lin);
            holder.orderLayout = (LinearLayout) view.findViewById(R.id.dinner_order_lin);
            holder.deleteLayout = (LinearLayout) view.findViewById(R.id.dinner_delete_lin);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (DinnerViewHolder) view.getTag();
        }

        ChelfDinnerData dinnerData = getDinnerData(position);
        // When the item is null, the row is returned as it was inflated or recycled, and its
        // children are not rebound.
        if (dinnerData != null) {
            List<String> imageurlLists = dinnerData.getImageurlList();
            // Only the first URL is shown, passed through buildImageUrlByRatio with 0.8. With no
            // URLs, the default dinner drawable is loaded as both image and placeholder, so a
            // recycled row does not keep the previous item's picture.
            if (imageurlLists != null && imageurlLists.size()>0) {
                String url = AppUtils.buildImageUrlByRatio(imageurlLists.get(0),0.8f);
                ImageLoader.loadUrlWithPlaceholder(url, holder.image,R.drawable.edit_dinner_item_default);
            }else {
                ImageLoader.loadResourceWithPlaceholder(R.drawable.edit_dinner_item_default,holder.image, R.drawable.edit_dinner_item_default);
            }

            String title = dinnerData.getTitle();
            if (TextUtils.isEmpty(title)) {
                holder.titleView.setText("未定义标题");
            }else {
                holder.titleView.setText(title);
            }
            // The price is turned into a double, so a price of 58 shows as "58.0/人" for type 1 and
            // "58.0/桌" for any other type. Zero or a negative price shows the not-priced text
            // instead.
            double price = Double.valueOf(dinnerData.getPrice());
            if (price>0) {
                if (dinnerData.getType() == 1) {
                    holder.priceView.setText(price+"/人");
                }else {
                    holder.priceView.setText(price+"/桌");
                }
            }else {
                holder.priceView.setText("未定价");
            }

            // Status 0 offers commit (action 1) and delete (action 4). Status 1 offers offline
            // (action 2) and order (action 3). Any other value is shown as under review, with only
            // delete (action 4).
            int status = dinnerData.getStatus();
            if (status == 0) {//未发布
                holder.statusButton.setText("未发布");
                holder.commitLayout.setVisibility(View.VISIBLE);
                holder.offlineLayout.setVisibility(View.GONE);
                holder.orderLayout.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.VISIBLE);

                holder.commitLayout.setOnClickListener(new StatusClickListener(position, 1));
                holder.deleteLayout.setOnClickListener(new StatusClickListener(position, 4));

                // Listeners on the hidden layouts are cleared because the row may be recycled from
                // an item in another status, and those listeners would still carry that item's
                // position.
                holder.offlineLayout.setOnClickListener(null);
                holder.orderLayout.setOnClickListener(null);
            }else if (status == 1){//已发布
                holder.statusButton.setText("已发布");
                holder.commitLayout.setVisibility(View.GONE);
                holder.offlineLayout.setVisibility(View.VISIBLE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.deleteLayout.setVisibility(View.GONE);

                holder.offlineLayout.setOnClickListener(new StatusClickListener(position,2));
                holder.orderLayout.setOnClickListener(new StatusClickListener(position,3));

                holder.commitLayout.setOnClickListener(null);
                holder.deleteLayout.setOnClickListener(null);
            }else {//审核中
                holder.statusButton.setText("审核中");
                holder.commitLayout.setVisibility(View.GONE);
                holder.offlineLayout.setVisibility(View.GONE);
                holder.orderLayout.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.deleteLayout.setOnClickListener(new StatusClickListener(position,4));

                holder.commitLayout.setOnClickListener(null);
                holder.offlineLayout.setOnClickListener(null);
                holder.orderLayout.setOnClickListener(null);
            }
        }
        return view;
    }

    /**
     * Replaces any earlier listener; with null, status clicks do nothing.
     */
    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    class DinnerViewHolder{
        ImageView image;
        TextView titleView;
        TextView priceView;
        Button statusButton;
        LinearLayout editLayout;
        LinearLayout commitLayout;
        LinearLayout offlineLayout;
        LinearLayout orderLayout;
        LinearLayout deleteLayout;
    }

    /**
     * Captures the row position and action code when the row is bound, so a click reports the item
     * shown at bind time.
     */
    private class StatusClickListener implements View.OnClickListener {

        private int position;
        private int action;

        public StatusClickListener(int position, int action){
            this.action = action;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSizeChanged(position, action);
            }
        }
    }


}
