/*
 * Shows the user's orders in a list, one row per OrderDataBean, with shop name, dinner name, party
 * size, total price, status, start time and two images. getView reuses the ViewHolder stored in a
 * recycled row's tag and rebinds every field. It also attaches a click listener to the row layout
 * that opens OrderPaymentDetailActivity for that order. Images come from the application-wide
 * ImageLoader held by MyApplication, and they share one set of display options.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.activity.OrderPaymentDetailActivity;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.List;

/**
 * 功能：我的订单冥细界面
 */
public class MyOrderAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and the click handler; the constructor keeps the
     * caller's reference to it.
     */
    private List<OrderDataBean> orderDataBeans;
    private LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    private AdapterItemClick adapterItemClick;

    private DisplayImageOptions mOptions;
    private Context ctx;
    static final int TYPE_HEADER = 0;
    static final int TYPE_CELL = 1;

    public MyOrderAdapter(Context ctx, List<OrderDataBean> orderDataBeans) {
        this.mInflater = LayoutInflater.from(ctx);
        this.orderDataBeans = orderDataBeans;
        // Takes the loader held by the application object rather than calling
        // ImageLoader.getInstance() here.
        mImageLoader = MyApplication.getInstance().getImageLoader();
        // The order image and the head image both use this options object and the same default
        // placeholder.
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
        this.ctx=ctx;
    }

    @Override
    public int getCount() {
        return orderDataBeans.size();
    }

    @Override
    public OrderDataBean getItem(int position) {
        return orderDataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params from the row XML are not
            // applied.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_my_order, null);
            holder.rel_order_item = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
            holder.orderImg = (ImageView) convertView.findViewById(R.id.order_img);
            holder.headImageurl = (ImageView) convertView.findViewById(R.id.headImageurl);
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_dinner_name = (TextView) convertView.findViewById(R.id.order_dinner_name);
            holder.order_count = (TextView) convertView.findViewById(R.id.order_count);
            holder.shopPrice = (TextView) convertView.findViewById(R.id.order_price);
            holder.statusTv = (TextView) convertView.findViewById(R.id.order_status);
            holder.tv_opentime= (TextView) convertView.findViewById(R.id.tv_opentime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDataBean OrderDataBean = getItem(position);
        // A row whose entry is null keeps whatever text, images and listener its recycled view
        // last had.
        if (OrderDataBean != null) {
            holder.order_shop_name.setText("" + OrderDataBean.getShopname());
            // Labels carry Chinese prefixes, and the price is printed after a yuan sign exactly as
            // getTotalPrice returns it.
            holder.order_dinner_name.setText("饭局名称："+ OrderDataBean.getName());
            holder.order_count.setText("预定人数："+ OrderDataBean.getOrderCount());
            holder.shopPrice.setText("¥"+ OrderDataBean.getTotalPrice());
            holder.statusTv.setText(OrderDataBean.getStatusName());
            holder.tv_opentime.setText("开局时间："+ OrderDataBean.getDatetime());
            mImageLoader.displayImage(OrderDataBean.getImageurl(), holder.orderImg, mOptions);
            mImageLoader.displayImage(OrderDataBean.getHeadImageurl(), holder.headImageurl, mOptions);
            // The listener is replaced on every bind, so a recycled row opens the order for its
            // current position; position is declared final so the anonymous class can capture it.
            holder.rel_order_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again at click time, so if it has changed since binding,
                    // whichever order is now at that index is the one opened.
                    OrderDataBean orderDataBean = orderDataBeans.get(position);
                    Intent intent = new Intent(ctx, OrderPaymentDetailActivity.class);
                    // Along with the order id go fixed extras, currentFlag as the int 1 and
                    // orderType as the string "0"; the receiving activity must read them with
                    // matching types.
                    intent.putExtra("orderId", orderDataBean.getId());
                    intent.putExtra("currentFlag", 1);
                    intent.putExtra("orderType", "0");
                    ctx.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Holder cached in each row's tag so views are looked up only once per inflated row.
     */
    public final class ViewHolder {
        TextView orderTime;
        RelativeLayout rel_order_item;
        ImageView orderImg;
        ImageView headImageurl;
        TextView order_shop_name;
        TextView order_dinner_name;
        TextView statusTv;
        TextView shopPrice;
        TextView order_count;
        TextView tv_opentime;
    }
}
