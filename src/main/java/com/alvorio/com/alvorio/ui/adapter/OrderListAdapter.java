/*
 * Shows a list of orders in two row layouts, chosen per order by its order type. A plain row shows
 * one dinner with an optional commit button. A custom row is a container that gets one inflated
 * child row per dinner. getView reuses a converted view through the holder stored in its tag, then
 * binds it. Click handling lives in small listener classes that keep a back-reference to this
 * adapter and read its package-private context, orders and clickListener fields.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * This is the caller's list reference, kept as passed; the click listeners read it through the
     * adapter at click time.
     */
    List<OrderDataBean> orders;

    Context context;

    /**
     * Stays null until setClickListener is called; OrderButtonClickListener checks for null before
     * calling it.
     */
    SizeChangeListener clickListener;

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    public OrderListAdapter(Context context, List<OrderDataBean> orders) {
        inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    public OrderDataBean getOrder(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderViewHolder holder = null;

        int itemType = getItemViewType(position);

        // 1 预约订单 else 定制订单
        if (convertView == null) {

            // getViewTypeCount and getItemViewType declare two types, so a recycled view handed
            // back matches this row's type and its tagged holder fits the layout.
            switch (itemType) {

                case 0:

                    holder = new OrderViewHolder();

                    convertView = inflater.inflate(R.layout.item_my_chef_order, null);

                    holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
                    holder.dinnerImage = (ImageView) convertView.findViewById(R.id.order_img);
                    holder.userNameView = (TextView) convertView.findViewById(R.id.order_user_name);
                    holder.dinnerNameView = (TextView) convertView.findViewById(R.id.order_dinner_name);
                    holder.countView = (TextView) convertView.findViewById(R.id.order_count);
                    holder.priceView = (TextView) convertView.findViewById(R.id.order_price);
                    holder.statusView = (TextView) convertView.findViewById(R.id.order_status);
                    holder.openTimeView = (TextView) convertView.findViewById(R.id.tv_opentime);
                    holder.commitButton = (Button) convertView.findViewById(R.id.commit_order_btn);

                    convertView.setTag(holder);

                    break;

                case 1:

                    holder = new OrderViewHolder();

                    convertView = inflater.inflate(R.layout.item_my_order_custom_order, null);

                    // A custom-row holder fills only these fields, leaving dinnerImage,
                    // userNameView, dinnerNameView, countView, openTimeView and commitButton null.
                    // Only bindCustomOrderItem may receive it.
                    holder.customDinnersLayout = (LinearLayout) convertView.findViewById(R.id.custom_lin);
                    holder.priceView = (TextView) convertView.findViewById(R.id.order_price);

                    holder.statusView = (TextView) convertView.findViewById(R.id.order_status);
                    holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
                    holder.priceStrView = (TextView) convertView.findViewById(R.id.order_price_str);

                    // These buttons are hidden once at inflation, and recycled custom rows keep
                    // them hidden.
                    convertView.findViewById(R.id.custom_pay_btn).setVisibility(View.GONE);
                    convertView.findViewById(R.id.custom_cancel_btn).setVisibility(View.GONE);

                    convertView.setTag(holder);

                    break;
            }
        }else{
            holder = (OrderViewHolder) convertView.getTag();
        }

        OrderDataBean order = getOrder(position);

        // If the order is null, binding is skipped and a recycled view keeps the previous row's
        // content.
        if (order != null) {

            switch (itemType) {

                case 0:

                    bindOrderItem(holder, order, position);

                    break;

                case 1:

                    // Custom rows rely on getCustomMadeOrder() being non-null to read the status.
                    bindCustomOrderItem(holder, order, order.getCustomMadeOrder().getCustomMadeStatus());

                    break;
            }
        }

        return convertView;
    }

    public void setClickListener(SizeChangeListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {

        OrderDataBean order = getOrder(position);

        // For example, orderType 1 gives view type 0 (plain row) and orderType 2 gives view type 1
        // (custom row). The returned values must stay within 0 to getViewTypeCount() - 1.
        return 1 == order.getOrderType() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private void bindOrderItem(OrderViewHolder holder, OrderDataBean order, int position) {

        holder.userNameView.setText("" + order.getName());
        holder.dinnerNameView.setText("饭局名称：" + order.getTitle());
        // The unit suffix depends on whether type is "1". For example, 4 with type "1" shows "4人"
        // and 4 with any other type shows "4桌".
        holder.countView.setText("预订人数：" + order.getOrderCount() + ("1".equals(order.getType()) ? "人" : "桌"));
        // The total is the per-unit price converted to Float times the count, so 25.5 × 4 shows
        // "¥102.0".
        holder.priceView.setText("¥" + (Float.valueOf(order.getPerPrice()) *order.getOrderCount()));

        holder.statusView.setText(order.getStatusName());
        holder.openTimeView.setText("开局时间：" + order.getDatetime());

        ImageLoader.loadUrlWithPlaceholder(order.getDinnerImageurl(), holder.dinnerImage,R.mipmap.homeat_default);

        // Only status 0 shows the commit button; a reused view has its visibility reset on every
        // bind.
        if (order.getStatus() == 0) {
            holder.commitButton.setVisibility(View.VISIBLE);
        } else {
            holder.commitButton.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind, so a recycled view always reports its current
        // position.
        holder.itemLayout.setOnClickListener(new ChefOrderClickListener(this, position));
        holder.commitButton.setOnClickListener(new OrderButtonClickListener(this, position));
    }

    private void bindCustomOrderItem(OrderViewHolder holder, OrderDataBean order, int status) {

        holder.statusView.setText(order.getStatusName());

        ArrayList<CustomOrderDinnerDataBean> dinners = order.getCustomMadeDinner();
        holder.customDinnersLayout.removeAllViews();
        // Clearing the price first keeps a recycled row from showing a stale total when this order
        // has no dinners.
        holder.priceView.setText("");
        if (dinners != null && dinners.size() > 0) {
            bindCustomDinners(dinners, holder,Integer.valueOf( order.getId()),status,order.getOrderCount());
        }
    }

    private void bindCustomDinners(ArrayList<CustomOrderDinnerDataBean> dinners, OrderViewHolder holder, int orderId,int status,int orderCount) {

        holder.customDinnersLayout.removeAllViews();

        int size = dinners.size();
        for (int i = 0; i < size; i++) {

            CustomOrderDinnerDataBean dinner = dinners.get(i);

            // For status 4 or 5, dinners whose use flag is false are skipped. For example, three
            // dinners with one flagged show only that one.
            if(( 4==status ||5==status ) && (!dinner.isUseflag()) ){
                continue;
            }
            View view = inflater.inflate(R.layout.item_my_order_custom_order_item, null);
            ((TextView) view.findViewById(R.id.order_shop_name)).setText(dinner.getName());
            ((TextView) view.findViewById(R.id.order_dinner_time)).setText("饭局时间：" + dinner.getDinnertime());
            ((TextView) view.findViewById(R.id.order_dinner_price_tv)).setText("¥" + dinner.getPrice() *orderCount);

            ImageView headImage = (ImageView) view.findViewById(R.id.headImageurl);
            ImageLoader.loadUrlWithPlaceholder(dinner.getHeadImageurl(), headImage,R.mipmap.default_icon);

            ImageView iv = (ImageView) view.findViewById(R.id.order_img);
            ImageLoader.loadUrlWithPlaceholder(dinner.getImageurl(), iv,R.mipmap.homeat_default);


            // The header price is overwritten on each loop pass. It ends up showing the last shown
            // dinner's total, not a sum.
            holder.priceView.setText("¥" + dinner.getPrice() *orderCount);

            view.findViewById(R.id.rel_order_item).setOnClickListener(new CustomOrderClickListener(this, dinner));

            holder.customDinnersLayout.addView(view);
        }
        // Only the last added child has its bottom divider hidden; if every dinner was skipped,
        // nothing is changed.
        int shown = holder.customDinnersLayout.getChildCount();
        if (shown > 0) {
            holder.customDinnersLayout.getChildAt(shown - 1).findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the looked-up child views of one row so that recycled rows skip findViewById. Each
     * layout fills only the fields its own case sets in getView.
     */
    public final class OrderViewHolder {

        ImageView dinnerImage;
        TextView userNameView;
        TextView dinnerNameView;
        TextView countView;
        TextView priceView;
        TextView statusView;
        TextView openTimeView;
        Button commitButton;

        LinearLayout customDinnersLayout;
        RelativeLayout itemLayout;
        TextView priceStrView;
    }
}
