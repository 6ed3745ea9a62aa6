/*
 * Binds a list of dinner entries into rows that show a cover image, title, price and status label,
 * and sets the visibility of the commit, offline, order and delete areas from that status. getView
 * reuses recycled rows through the ViewHolder tag, fills them from getItem, then calls
 * initListener. initListener wires the visible action areas to the single AdapterItemClick set
 * through setAdapterItemClick. The callback receives the row position and an action code: 1
 * submit, 2 take offline, 3 orders, 4 delete. The constructor's list is held by reference, so
 * changes to it show after notifyDataSetChanged.
 */
package com.alvorio.com.alvorio.adapter;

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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChelfDinnerData;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.List;

public class ChelfDinnerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference; getCount and getItem read it directly, so it must not
     * be null.
     */
    private List<ChelfDinnerData> chelfDinnerDatas;

    private ImageLoader imageLoader;
    /**
     * Built once with the default dinner drawable as placeholder and shared by every row's image
     * request.
     */
    private DisplayImageOptions mOptions;

    /**
     * Null until setAdapterItemClick is called; every handler checks for null, so clicks before
     * then do nothing.
     */
    private AdapterItemClick adapterItemClick;

    public ChelfDinnerAdapter(List<ChelfDinnerData> chelfDinnerDatas, Context ctx) {
        this.chelfDinnerDatas = chelfDinnerDatas;
        this.inflater = LayoutInflater.from(ctx);

        imageLoader = ImageLoader.getInstance();
        mOptions = ImageLoderUtil.getImageOptions(R.drawable.edit_dinner_item_default);
    }

    @Override
    public int getCount() {
        return chelfDinnerDatas.size();
    }

    @Override
    public ChelfDinnerData getItem(int position) {
        return chelfDinnerDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views cached in a ViewHolder stored as the tag; a
        // recycled row gets its holder back from the tag and may still show another entry's data,
        // so everything below is set again on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_chelf_dinner, null);
            viewHolder.dinnerImg = (ImageView) convertView.findViewById(R.id.dinner_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.dinner_title_tv);
            viewHolder.price = (TextView) convertView.findViewById(R.id.dinner_price_tv);
            viewHolder.status = (Button) convertView.findViewById(R.id.dinner_status_tv);
            viewHolder.editLin = (LinearLayout) convertView.findViewById(R.id.dinner_edit_lin);
            viewHolder.commitLin = (LinearLayout) convertView.findViewById(R.id.dinner_commit_lin);
            viewHolder.offlineLin = (LinearLayout) convertView.findViewById(R.id.dinner_offline_lin);
            viewHolder.orderLin = (LinearLayout) convertView.findViewById(R.id.dinner_order_lin);
            viewHolder.deleteLin = (LinearLayout) convertView.findViewById(R.id.dinner_delete_lin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChelfDinnerData chelfDinnerData = getItem(position);
        if (chelfDinnerData != null) {
            List<String> imgUrls = chelfDinnerData.getImageurlList();
            if (imgUrls != null && imgUrls.size() > 0) {
                imageLoader.displayImage(imgUrls.get(0), viewHolder.dinnerImg, mOptions);
            } else {
                imageLoader.displayImage("drawable://" + R.drawable.edit_dinner_item_default, viewHolder.dinnerImg, mOptions);
            }
            String name = chelfDinnerData.getTitle();
            // A null or empty title falls back to a placeholder text.
            if (TextUtils.isEmpty(name)) {
                viewHolder.title.setText("未定义标题");
            } else {
                viewHolder.title.setText(name);
            }
            // The price is turned into a double and printed in Double's string form with a
            // per-person suffix when type is 1, else a per-table suffix; a price of 88 with type 1
            // shows 88.0 plus the per-person suffix. Zero or negative shows the unpriced text.
            double price = Double.valueOf(chelfDinnerData.getPrice());
            if (price > 0) {
                viewHolder.price.setText(chelfDinnerData.getType()==1? price+"/人" : price+"/桌");
            } else {
                viewHolder.price.setText("未定价");
            }
            // 状态(0待发布/审核中/1已上架)
            int status = chelfDinnerData.getStatus();
            // Status 0 shows commit and delete, 1 shows offline and orders, and any other value is
            // treated as under review and shows delete alone; all four areas are set in every
            // branch so a recycled row never keeps the previous entry's visibility.
            if (status == 0) {
                viewHolder.status.setText("未发布");
                viewHolder.commitLin.setVisibility(View.VISIBLE);
                viewHolder.offlineLin.setVisibility(View.GONE);
                viewHolder.orderLin.setVisibility(View.GONE);
                viewHolder.deleteLin.setVisibility(View.VISIBLE);
            } else if (1 == status) {
                viewHolder.status.setText("已发布");
                viewHolder.commitLin.setVisibility(View.GONE);
                viewHolder.offlineLin.setVisibility(View.VISIBLE);
                viewHolder.orderLin.setVisibility(View.VISIBLE);
                viewHolder.deleteLin.setVisibility(View.GONE);
            } else { // 审核中
                viewHolder.status.setText("审核中");
                viewHolder.commitLin.setVisibility(View.GONE);
                viewHolder.offlineLin.setVisibility(View.GONE);
                viewHolder.orderLin.setVisibility(View.GONE);
                viewHolder.deleteLin.setVisibility(View.VISIBLE);
            }
            // Uses the same status as the visibility branches, so handlers go onto the areas just
            // made visible.
            initListener(viewHolder, position, status);
        }
        return convertView;
    }

    /**
     * Each handler captures the position it was bound with; an area hidden for this status may
     * keep a handler from an earlier binding of the recycled row, but a GONE view cannot be
     * tapped.
     */
    private void initListener(ViewHolder viewHolder, final int position, final int status) {
        // 提交审核
        if (status == 0) {
            viewHolder.commitLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterItemClick != null) {
                        adapterItemClick.onItemClick(position, 1);
                    }
                }
            });
        }
        // 下架
        if (1 == status) {
            viewHolder.offlineLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterItemClick != null) {
                        adapterItemClick.onItemClick(position, 2);
                    }
                }
            });
        }
        // 订单
        if (1 == status) {
            viewHolder.orderLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterItemClick != null) {
                        adapterItemClick.onItemClick(position, 3);
                    }
                }
            });
        }
        // 删除
        if (1 != status) {
            // Delete gets a handler for every status except 1, matching the branches where
            // deleteLin is visible.
            viewHolder.deleteLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterItemClick != null) {
                        adapterItemClick.onItemClick(position, 4);
                    }
                }
            });
        }
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    /**
     * Caches one row's child views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        ImageView dinnerImg;    // 图片
        TextView title;         // 标题
        TextView price;         // 价格
        Button status;          // 状态

        LinearLayout editLin;
        LinearLayout commitLin;
        LinearLayout offlineLin;
        LinearLayout orderLin;
        LinearLayout deleteLin;
    }
}
