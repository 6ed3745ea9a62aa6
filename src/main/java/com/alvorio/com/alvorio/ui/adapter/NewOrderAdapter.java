/*
 * RecyclerView adapter that shows four kinds of order row. Which kind a row gets follows from
 * getItemViewType, and onBindViewHolder sends each holder to its matching bind method. Every bind
 * sets the visibility of each optional view on both branches, because holders are recycled between
 * orders. Custom orders with dinners keep each order's chosen dinner in selectedIndexes across
 * rebinds, keyed by the numeric order id. Custom orders without dinners store their built address
 * and time strings back on the bean. Time text depends on setTimeOptions having been called before
 * such rows are bound.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AddressBean;
import com.alvorio.com.alvorio.bean.NewCustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.bean.TimeBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * My orders list (RecyclerView form of OrderListAdapter2): dinner orders, goods orders, custom
 * orders waiting for a chef, and custom orders with the chefs' dinners to choose from.
 */
public class NewOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view-type codes returned by getItemViewType, each tied to its own layout and holder
     * class.
     */
    private static final int TYPE_ORDER = 0;
    private static final int TYPE_CUSTOM = 1;
    private static final int TYPE_CUSTOM_ORDER = 2;
    private static final int TYPE_GOODS = 3;

    Context context;
    /**
     * The caller's list, used by reference, so changes to it show after the caller notifies.
     */
    ArrayList<NewOrderDataBean> orders;
    SizeChangeListener listener;
    /**
     * Chosen dinner index per custom order, keyed by the numeric customMadeOrderId.
     */
    SparseArray<Integer> selectedIndexes = new SparseArray<Integer>();
    /**
     * The select buttons built for each custom order, under the same key as selectedIndexes. Each
     * bind replaces the entry.
     */
    SparseArray<ArrayList<TextView>> selectedViews = new SparseArray<ArrayList<TextView>>();
    /**
     * Each option is a pair: element 1 is matched against the time part of a date string, and
     * element 0 is the text shown.
     */
    private ArrayList<String[]> timeOptions;
    private ArrayList<String> timeNames;
    /**
     * Compared with "onGoing" to decide whether custom-order rows show their action buttons.
     */
    private String orderStatus;
    private LayoutInflater inflater;

    public NewOrderAdapter(Context context, ArrayList<NewOrderDataBean> orders, String orderStatus) {
        this.context = context;
        this.orders = orders;
        this.orderStatus = orderStatus;
        inflater = LayoutInflater.from(context);
    }

    public void setActionListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    public void setTimeOptions(ArrayList<String[]> options) {
        // Only the first call takes effect, because timeNames is non-null afterwards. Null options
        // leave an empty name list.
        if (timeNames == null) {
            timeOptions = options;
            timeNames = new ArrayList<String>();
            if (options != null) {
                for (String[] option : options) {
                    timeNames.add(option[1]);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a dinner order and type 3 a goods order. Any other type is a custom order,
        // which gets the dinner list only when its status is 3 or more and it has at least one
        // dinner. For example, type 2 at status 3 with two dinners gives TYPE_CUSTOM_ORDER, while
        // the same order with no dinners gives TYPE_CUSTOM.
        NewOrderDataBean order = orders.get(position);
        if (order.getOrderType() == 1) {
            return TYPE_ORDER;
        } else if (order.getOrderType() == 3) {
            return TYPE_GOODS;
        } else if (order.getOrder_customMadeOrderStatus() >= 3 && order.getCustomOrder_dinner() != null && order.getCustomOrder_dinner().size() != 0) {
            return TYPE_CUSTOM_ORDER;
        }
        return TYPE_CUSTOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ORDER:
                return new DefaultOrderViewHolder(this, inflater.inflate(R.layout.item_my_order, parent, false));
            case TYPE_GOODS:
                return new GoodsViewHolder(this, inflater.inflate(R.layout.item_my_goods, parent, false));
            case TYPE_CUSTOM_ORDER:
                return new OrderCustomOrderViewHolder(this, inflater.inflate(R.layout.item_my_order_custom_order, parent, false));
            default:
                // TYPE_CUSTOM falls through to the default branch.
                return new CustomOrderViewHolder(this, inflater.inflate(R.layout.item_my_order_custom, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewOrderDataBean order = orders.get(position);
        // Dispatches on the holder's class, which follows from the view type chosen in
        // getItemViewType.
        if (holder instanceof DefaultOrderViewHolder) {
            bindOrder((DefaultOrderViewHolder) holder, order, position);
        } else if (holder instanceof GoodsViewHolder) {
            bindGoods((GoodsViewHolder) holder, order);
        } else if (holder instanceof OrderCustomOrderViewHolder) {
            bindCustomOrder((OrderCustomOrderViewHolder) holder, order, position);
        } else {
            bindCustom((CustomOrderViewHolder) holder, order, position);
        }
    }

    private void bindOrder(DefaultOrderViewHolder holder, NewOrderDataBean order, int position) {
        holder.shopName.setText("" + order.getShop_shopName());
        holder.dinnerName.setText("饭局名称：" + order.getDinner_title());
        holder.count.setText("预订名额：" + order.getOrder_count());
        holder.price.setText("¥" + order.getOrder_totalPrice());
        holder.status.setText(order.getOrder_statusName());
        holder.openTime.setText("开局时间：" + order.getDinner_datetime());
        ImageLoader.loadUrlWithPlaceholder(order.getDinner_imageurl(), holder.dinnerImage, R.mipmap.homeat_default);
        ImageLoader.loadUrlWithPlaceholder(order.getShop_headImageurl(), holder.headImage, R.mipmap.default_icon);
        // 待支付的订单显示支付按钮
        if (order.getOrder_status() == -1) {
            holder.payButton.setVisibility(View.VISIBLE);
            // The listener keeps the adapter position, so the click is tied to this row's index.
            holder.payButton.setOnClickListener(new NewOrderConfirmListener(this, position));
        } else {
            holder.payButton.setVisibility(View.GONE);
        }
    }

    private void bindGoods(GoodsViewHolder holder, NewOrderDataBean order) {
        // A null or zero seller id hides the seller name, avatar and top line. The else branch
        // shows them again for a recycled holder.
        if (order.getGoodsSellerId() == null || order.getGoodsSellerId() == 0) {
            holder.shopName.setVisibility(View.GONE);
            holder.headImage.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.shopName.setVisibility(View.VISIBLE);
            holder.headImage.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.shopName.setText("" + order.getGoodsSellerName());
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(order.getGoodsSellerHeadImageurl(), DisplayUtil.dpToPx(25)), holder.headImage, R.mipmap.default_icon);
        }
        holder.goodsName.setText(order.getGoodsTitle());
        // Drops everything from the last colon on, so a "HH:mm:ss" time shows as "HH:mm".
        holder.count.setText("下单时间：" + order.getCreatetime().substring(0, order.getCreatetime().lastIndexOf(":")));
        holder.status.setText(goodsStatusText(order.getGoodsStatus()));
        holder.price.setText("¥" + order.getOrder_totalPrice());
        holder.payButton.setVisibility(View.GONE);
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(order.getProperties_image(), DisplayUtil.dpToPx(60)), holder.goodsImage, R.mipmap.homeat_default);
    }

    private void bindCustom(CustomOrderViewHolder holder, NewOrderDataBean order, int position) {
        // Reformatted to "MM/dd HH:mm" and split on the space. The date part goes to time, and the
        // hour and minute plus getAmPm of the raw string go to timeStatus. An empty result clears
        // both.
        String createTime = AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", order.getCustomOrder_createtimeString(), "MM/dd HH:mm");
        if (!TextUtils.isEmpty(createTime)) {
            holder.time.setText(createTime.split(" ")[0]);
            holder.timeStatus.setText(createTime.split(" ")[1] + " " + AppUtils.getAmPm(order.getCustomOrder_createtimeString()));
        } else {
            holder.time.setText("");
            holder.timeStatus.setText("");
        }
        // 状态小于3时显示取消订单按钮
        if (order.getOrder_customMadeOrderStatus() < 3) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            // The cancel button only appears below status 3; otherwise it is hidden, as it may
            // have been shown for an earlier order.
            holder.cancelButton.setOnClickListener(new NewOrderCancelListener(this, position));
            holder.status.setText(R.string.app_search_order);
        } else {
            holder.status.setText(R.string.order_statu_cacel);
            holder.cancelButton.setVisibility(View.GONE);
        }
        String address = order.getAddressStr();
        // Built once and then cached with setAddressStr, so later binds reuse it. Areas A, B, C
        // give "A、B等", two give "A、B", one gives "A", and none gives "待定".
        if (TextUtils.isEmpty(address)) {
            ArrayList<AddressBean> addresses = order.getCustomOrder_address();
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getArea() + (addresses.size() > 1 ? ("、" + addresses.get(1).getArea()) : "") + (addresses.size() > 2 ? "等" : "");
            } else {
                address = "待定";
            }
            order.setAddressStr(address);
        }
        holder.address.setText(address);
        String time = order.getTimeStr();
        // Cached on the bean the same way as the address. An empty time list gives "".
        if (TextUtils.isEmpty(time)) {
            ArrayList<TimeBean> times = order.getCustomOrder_time();
            time = (times != null && times.size() > 0) ? formatTimes(times, order.getCustomOrder_timeType()) : "";
            order.setTimeStr(time);
        }
        holder.timeName.setText(time);
    }

    private String formatTimes(ArrayList<TimeBean> times, int timeType) {
        StringBuilder sb = new StringBuilder();
        // Time type 1 shows a range from the date of the first entry's start to the date of its
        // end, joined by " 至 ". Any other type lists at most two entries as "MM.dd" plus an option
        // label, and adds "等" when there are more than two.
        if (timeType == 1) {
            sb.append(times.get(0).getTimefrom_string().split(" ")[0]).append(" 至 ").append(times.get(0).getTimeto_string().split(" ")[0]);
        } else {
            for (int i = 0; i < times.size() && i < 2; i++) {
                String from = times.get(i).getTimefrom_string();
                sb.append(i > 0 ? "、" : "").append(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", from, "MM.dd")).append(" ")
                        .append(timeOptions.get(timeNames.indexOf(from.split(" ")[1]))[0]);
            }
            sb.append(times.size() > 2 ? "等" : "");
        }
        return sb.toString();
    }

    private void bindCustomOrder(OrderCustomOrderViewHolder holder, NewOrderDataBean order, int position) {
        int status = order.getOrder_customMadeOrderStatus();
        // The string id is parsed to an int key; a non-numeric id throws NumberFormatException.
        int key = Integer.valueOf(order.getCustomMadeOrderId());
        ArrayList<NewCustomOrderDinnerDataBean> dinners = order.getCustomOrder_dinner();
        // Clears the recycled holder's dinner rows and this order's old button list before
        // rebuilding them.
        selectedViews.remove(key);
        holder.dinnerList.removeAllViews();
        ArrayList<TextView> selectButtons = new ArrayList<TextView>();
        // Counts every dinner, including those skipped below. So the index i stored as a tag or
        // selection is always a position in the full dinner list.
        int dinnerCount = dinners.size();
        for (int i = 0; i < dinnerCount; i++) {
            NewCustomOrderDinnerDataBean dinner = dinners.get(i);
            // 状态为4或5时只显示useflag不为0的厨师
            if ((4 == status || 5 == status) && dinner.getUseflag() == 0) {
                continue;
            }
            View item = inflater.inflate(R.layout.item_my_order_custom_order_item, holder.dinnerList, false);
            ((TextView) item.findViewById(R.id.order_shop_name)).setText(dinner.getName());
            ((TextView) item.findViewById(R.id.order_dinner_time)).setText("饭局时间：" + (TextUtils.isEmpty(dinner.getDinnertime()) ? "" : dinner.getDinnertime()));
            ((TextView) item.findViewById(R.id.order_dinner_price_tv)).setText("¥" + dinner.getPrice() * order.getOrder_count());
            ImageLoader.loadUrlWithPlaceholder(dinner.getHeadImageurl(), (ImageView) item.findViewById(R.id.headImageurl), R.mipmap.default_icon);
            ImageLoader.loadUrlWithPlaceholder(dinner.getImageurl(), (ImageView) item.findViewById(R.id.order_img), R.mipmap.homeat_default);
            // At status 4 this runs for each shown dinner in turn, so the last shown dinner's
            // index is the one left stored.
            if (status == 4) {
                selectedIndexes.put(key, i);
            }
            TextView selectButton = (TextView) item.findViewById(R.id.custon_select_btn);
            // Choice buttons appear only at status 3 with more than one dinner. The button's
            // selected state is restored from the stored index, so the choice survives a rebind.
            if (dinnerCount > 1 && status == 3) {
                selectButton.setVisibility(View.VISIBLE);
                selectButton.setTag(i);
                selectButton.setOnClickListener(new NewOrderDinnerSelectListener(this, selectButton, key, holder, dinner, order));
                selectButton.setSelected(selectedIndexes.get(key) != null && selectedIndexes.get(key) == i);
                selectButtons.add(selectButton);
            } else {
                selectButton.setVisibility(View.GONE);
            }
            // Each dinner row gets its own click listener for that dinner, since this holder has
            // no listener for the whole row.
            item.findViewById(R.id.rel_order_item).setOnClickListener(new CustomOrderPaymentClickListener(this, dinner));
            holder.dinnerList.addView(item);
        }
        if (holder.dinnerList.getChildCount() > 0) {
            // Hides the divider of the last row added. INVISIBLE keeps its space, unlike GONE.
            holder.dinnerList.getChildAt(holder.dinnerList.getChildCount() - 1).findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
        }
        // From here on, selectedViews holds only the buttons built by this bind.
        selectedViews.put(key, selectButtons);
        holder.priceStr.setVisibility(View.VISIBLE);
        holder.shopPrice.setVisibility(View.VISIBLE);
        if (status == 3) {
            // With nothing chosen yet, the first dinner becomes the choice and its button, if any,
            // is marked. The price then follows the stored choice.
            if (selectedIndexes.get(key) == null) {
                selectedIndexes.put(key, 0);
                if (selectButtons.size() > 0) {
                    selectButtons.get(0).setSelected(true);
                }
            }
            setDinnerPrice(holder.shopPrice, dinners.get(selectedIndexes.get(key)), order.getOrder_count());
        } else if (status == 4 || status == 5) {
            // Statuses 4 and 5 show the order's total instead of a per-dinner price. Every other
            // status hides both price views.
            holder.shopPrice.setText("¥" + order.getOrder_totalPrice());
        } else {
            holder.priceStr.setVisibility(View.GONE);
            holder.shopPrice.setVisibility(View.GONE);
        }
        holder.status.setText(order.getOrder_statusName());
        // Actions appear only in the "onGoing" list and below status 5, and cancel only at status
        // 3. Every other case hides both buttons.
        if ("onGoing".equals(orderStatus) && status < 5) {
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setOnClickListener(new NewOrderDinnerDetailListener(this, position, order));
            if (status == 3) {
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setOnClickListener(new NewOrderCancelListener(this, position));
            } else {
                holder.cancelButton.setVisibility(View.GONE);
            }
        } else {
            holder.cancelButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
        }
    }

    /**
     * Unit price times head count; a zero or negative result clears the text.
     */
    void setDinnerPrice(TextView priceText, NewCustomOrderDinnerDataBean dinner, int orderCount) {
        // For example, a unit price of 25.5 for 2 people shows "¥51.0", and a price of 0 shows
        // nothing.
        float price = dinner.getPrice() * orderCount;
        priceText.setText(price > 0 ? "¥" + price : "");
    }

    private String goodsStatusText(Integer status) {
        // The null check must come first, because the switch unboxes the Integer. Codes outside -2
        // to 3 also give "".
        if (status == null) {
            return "";
        }
        switch (status) {
            case -2:
                return "付款超时已取消";
            case -1:
                return "等待付款";
            case 0:
                return "已支付";
            case 1:
                return "已发货";
            case 2:
                return "已收货（待评价）";
            case 3:
                return "已评价";
        }
        return "";
    }

    /**
     * Each holder looks up its views once. The whole-row click listener is set here, once per
     * holder, and receives both the holder and the adapter.
     */
    static class DefaultOrderViewHolder extends RecyclerView.ViewHolder {
        final NewOrderAdapter adapter;
        ImageView dinnerImage;
        ImageView headImage;
        TextView shopName;
        TextView dinnerName;
        TextView count;
        TextView price;
        TextView status;
        TextView openTime;
        TextView payButton;

        DefaultOrderViewHolder(NewOrderAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            dinnerImage = (ImageView) view.findViewById(R.id.order_img);
            headImage = (ImageView) view.findViewById(R.id.headImageurl);
            shopName = (TextView) view.findViewById(R.id.order_shop_name);
            dinnerName = (TextView) view.findViewById(R.id.order_dinner_name);
            count = (TextView) view.findViewById(R.id.order_count);
            price = (TextView) view.findViewById(R.id.order_price);
            status = (TextView) view.findViewById(R.id.order_status);
            openTime = (TextView) view.findViewById(R.id.tv_opentime);
            payButton = (TextView) view.findViewById(R.id.custom_pay_btn);
            view.findViewById(R.id.rel_order_item).setOnClickListener(new DefaultOrderClickListener(this, adapter));
        }
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final NewOrderAdapter adapter;
        ImageView goodsImage;
        ImageView headImage;
        TextView shopName;
        TextView goodsName;
        TextView count;
        TextView price;
        TextView status;
        TextView payButton;
        View topLine;

        GoodsViewHolder(NewOrderAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            goodsImage = (ImageView) view.findViewById(R.id.order_img);
            headImage = (ImageView) view.findViewById(R.id.headImageurl);
            shopName = (TextView) view.findViewById(R.id.order_shop_name);
            goodsName = (TextView) view.findViewById(R.id.order_dinner_name);
            count = (TextView) view.findViewById(R.id.order_count);
            price = (TextView) view.findViewById(R.id.order_price);
            status = (TextView) view.findViewById(R.id.order_status);
            payButton = (TextView) view.findViewById(R.id.custom_pay_btn);
            topLine = view.findViewById(R.id.top_line);
            view.findViewById(R.id.rel_order_item).setOnClickListener(new GoodsOrderClickListener(this, adapter));
        }
    }

    static class CustomOrderViewHolder extends RecyclerView.ViewHolder {
        final NewOrderAdapter adapter;
        TextView time;
        TextView timeStatus;
        TextView address;
        TextView timeName;
        TextView cancelButton;
        TextView status;

        CustomOrderViewHolder(NewOrderAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            time = (TextView) view.findViewById(R.id.order_time);
            timeStatus = (TextView) view.findViewById(R.id.order_time_status);
            address = (TextView) view.findViewById(R.id.order_shop_name);
            timeName = (TextView) view.findViewById(R.id.order_time_name);
            cancelButton = (TextView) view.findViewById(R.id.custom_cancel_btn);
            status = (TextView) view.findViewById(R.id.order_status);
            view.findViewById(R.id.rel_order_item).setOnClickListener(new CustomOrderClickListener2(this, adapter));
        }
    }

    /**
     * Sets no whole-row listener; bindCustomOrder attaches click listeners to each dinner row
     * instead.
     */
    static class OrderCustomOrderViewHolder extends RecyclerView.ViewHolder {
        final NewOrderAdapter adapter;
        LinearLayout dinnerList;
        TextView shopPrice;
        TextView priceStr;
        TextView payButton;
        TextView cancelButton;
        TextView status;

        OrderCustomOrderViewHolder(NewOrderAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            dinnerList = (LinearLayout) view.findViewById(R.id.custom_lin);
            shopPrice = (TextView) view.findViewById(R.id.order_price);
            priceStr = (TextView) view.findViewById(R.id.order_price_str);
            payButton = (TextView) view.findViewById(R.id.custom_pay_btn);
            cancelButton = (TextView) view.findViewById(R.id.custom_cancel_btn);
            status = (TextView) view.findViewById(R.id.order_status);
        }
    }
}
