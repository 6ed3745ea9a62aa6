/*
 * Builds rows for a list of orders using four layouts: dinner orders, custom orders without dinner
 * options, custom orders listing dinner options, and goods orders. getItemViewType picks the
 * layout from the order type and custom status. getView then inflates or reuses a holder, calls
 * the matching bind method, and sets an OrderItemClickListener on the row root. For option rows,
 * bindDinnerList fills selectedIndexes and optionViews keyed by custom-made order id;
 * DinnerOptionClickListener and CustomDinnerDetailClickListener later read or update them. Cancel
 * and pay taps go to the SizeChangeListener given to setListener.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OrderListAdapter2 extends BaseAdapter {
    /**
     * Set once through setTimeSlots. In each pair, element 0 is the text shown in a time range and
     * element 1 is the key matched against a timestamp's time part.
     */
    private ArrayList<String[]> timeSlotPairs;
    /**
     * Holds element 1 of each pair, in the same order as timeSlotPairs, so an index found here
     * picks the matching pair.
     */
    private ArrayList<String> timeLabels;
    private LayoutInflater inflater;
    ArrayList<NewOrderDataBean> orders;
    /**
     * Selected option index per custom-made order id, not per row. It is written by bindDinnerList
     * and DinnerOptionClickListener and read by CustomDinnerDetailClickListener.
     */
    SparseArray<Integer> selectedIndexes;
    /**
     * Select buttons per custom-made order id, replaced on each bind. A list is non-empty only for
     * status 3 orders with more than one option.
     */
    SparseArray<ArrayList<TextView>> optionViews;
    /**
     * Only the value "onGoing" lets option rows show their pay and cancel buttons.
     */
    private String statusFilter;
    /**
     * 普通订单
     */
    private final int TYPE_ORDER = 0;
    /**
     * 无厨师选择的定制订单
     */
    private final int TYPE_CUSTOM = 1;
    /**
     * 定制单，有厨师选择
     */
    private final int TYPE_CUSTOM_ORDER = 2;
    /**
     * 商品
     */
    private final int TYPE_GOODS = 3;
    Context context;
    /**
     * Receives code 0 for cancel and code 1 for pay from the click listeners, which check it for
     * null first.
     */
    SizeChangeListener listener;

    public OrderListAdapter2(Context context, ArrayList<NewOrderDataBean> orders, String statusFilter) {
        inflater = LayoutInflater.from(context);
        this.orders = orders;
        selectedIndexes = new SparseArray<Integer>();
        optionViews = new SparseArray<ArrayList<TextView>>();
        this.statusFilter = statusFilter;
        this.context = context;
    }

    /**
     * Only the first call takes effect, because timeLabels is then non-null, even when the given
     * list is null or empty. formatTimeRange needs it set before custom rows whose timeType is not
     * 1 are bound.
     */
    public void setTimeSlots(ArrayList<String[]> timeSlots) {
        if (timeLabels == null) {
            this.timeSlotPairs = timeSlots;
            timeLabels = extractNames(timeSlots);
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public NewOrderDataBean getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int itemViewType = getItemViewType(position);
        // ListView only passes back a convertView built for the same view type, so the tagged
        // holder has the fields that the matching bind method uses.
        if (convertView == null) {
            switch (itemViewType) {
                case TYPE_ORDER:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_my_order, null);
                    holder.dinnerImage = (ImageView) convertView.findViewById(R.id.order_img);
                    holder.headImage = (CircleImageView) convertView.findViewById(R.id.headImageurl);
                    holder.shopNameText = (TextView) convertView.findViewById(R.id.order_shop_name);
                    holder.nameText = (TextView) convertView.findViewById(R.id.order_dinner_name);
                    holder.countText = (TextView) convertView.findViewById(R.id.order_count);
                    holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
                    holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
                    holder.timeText = (TextView) convertView.findViewById(R.id.tv_opentime);
                    holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
                    holder.payButton = (TextView) convertView.findViewById(R.id.custom_pay_btn);
                    convertView.setTag(holder);
                    break;
                case TYPE_CUSTOM:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_my_order_custom, null);
                    // In this layout the holder fields take other roles: timeText and priceText
                    // show the creation date and clock time, countText the time range, nameText
                    // the address, and shopNameText is the cancel button.
                    holder.timeText = (TextView) convertView.findViewById(R.id.order_time);
                    holder.priceText = (TextView) convertView.findViewById(R.id.order_time_status);
                    holder.nameText = (TextView) convertView.findViewById(R.id.order_shop_name);
                    holder.countText = (TextView) convertView.findViewById(R.id.order_time_name);
                    holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
                    holder.shopNameText = (TextView) convertView.findViewById(R.id.custom_cancel_btn);
                    holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
                    convertView.setTag(holder);
                    break;
                case TYPE_CUSTOM_ORDER:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_my_order_custom_order, null);
                    holder.dinnerListLayout = (LinearLayout) convertView.findViewById(R.id.custom_lin);
                    holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
                    holder.payButton = (TextView) convertView.findViewById(R.id.custom_pay_btn);
                    // Here shopNameText is the cancel button, and payButton opens the selected
                    // option's payment detail.
                    holder.shopNameText = (TextView) convertView.findViewById(R.id.custom_cancel_btn);
                    holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
                    holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
                    holder.priceStrText = (TextView) convertView.findViewById(R.id.order_price_str);
                    convertView.setTag(holder);
                    break;
                case TYPE_GOODS:
                    holder = new ViewHolder();

                    convertView = inflater.inflate(R.layout.item_my_goods, null);
                    holder.dinnerImage = (ImageView) convertView.findViewById(R.id.order_img);
                    holder.headImage = (CircleImageView) convertView.findViewById(R.id.headImageurl);
                    holder.shopNameText = (TextView) convertView.findViewById(R.id.order_shop_name);
                    holder.nameText = (TextView) convertView.findViewById(R.id.order_dinner_name);
                    holder.countText = (TextView) convertView.findViewById(R.id.order_count);
                    holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
                    holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
                    holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
                    holder.payButton = (TextView) convertView.findViewById(R.id.custom_pay_btn);
                    holder.topLine = convertView.findViewById(R.id.top_line);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewOrderDataBean order = getItem(position);
        // A null order gets no binding and no new row click listener.
        if (order != null) {
            switch (itemViewType) {
                case TYPE_ORDER:
                    bindOrderItem(holder,order, position);
                    break;
                case TYPE_CUSTOM:
                    bindCustomItem(holder,order, position);
                    break;
                case TYPE_CUSTOM_ORDER:
                    // The custom status passed in decides which options are listed and how the
                    // total is shown.
                    bindDinnerOptions(holder,order, order.getOrder_customMadeOrderStatus());
                    bindCustomOrderActions(holder,order, position);
                    break;
                case TYPE_GOODS:
                    bindGoodsItem(holder,order, position);
                    break;
            }

            // A fresh listener on each bind replaces the one left from the row's earlier position.
            holder.rootLayout.setOnClickListener(new OrderItemClickListener(this,itemViewType, position, order));
        }
        return convertView;
    }

    private void bindGoodsItem(ViewHolder holder, NewOrderDataBean order, int position){
        // The seller name, avatar and divider are hidden together when the seller id is null or 0,
        // and all shown again otherwise, so a recycled row never keeps the other state.
        if (order.getGoodsSellerId()==null || order.getGoodsSellerId()==0){
            holder.shopNameText.setVisibility(View.GONE);
            holder.headImage.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
        }else{
            holder.shopNameText.setVisibility(View.VISIBLE);
            holder.headImage.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.shopNameText.setText("" + order.getGoodsSellerName());
           ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(order.getGoodsSellerHeadImageurl(), DisplayUtil.dpToPx(25)),holder.headImage, R.mipmap.default_icon);
        }
        holder.nameText.setText(order.getGoodsTitle());
        // Cuts the creation time at its last colon to drop the seconds; for example, a value
        // ending 14:05:30 shows ending 14:05. The value must contain a colon.
        holder.countText.setText("下单时间：" + order.getCreatetime().substring(0, order.getCreatetime().lastIndexOf(":")));
        // Goods status comes from getStatusText; codes it does not know show as empty text.
        holder.statusText.setText(getStatusText(order.getGoodsStatus()));
        holder.priceText.setText("¥" + order.getOrder_totalPrice());

        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(order.getProperties_image(), DisplayUtil.dpToPx(60)), holder.dinnerImage, R.mipmap.homeat_default);

    }

    @Override
    public int getItemViewType(int position) {
        NewOrderDataBean order = getItem(position);
        int type;
        // orderType 1 gives TYPE_ORDER and 3 gives TYPE_GOODS. Any other type is a custom order,
        // drawn with options only when its custom status is at least 3 and its dinner list is
        // non-empty. For example, status 4 with two dinners gives TYPE_CUSTOM_ORDER, while status
        // 2, or status 4 with no dinners, gives TYPE_CUSTOM.
        if (order.getOrderType() == 1) {
            type = TYPE_ORDER;
        } else if (order.getOrderType() == 3) {
            type = TYPE_GOODS;
        } else if (order.getOrder_customMadeOrderStatus() >= 3  && order.getCustomOrder_dinner() != null && order.getCustomOrder_dinner().size() != 0){
            type = TYPE_CUSTOM_ORDER;
        }  else {
            type = TYPE_CUSTOM;
        }
        return type;

    }

    @Override
    public int getViewTypeCount() {
        // Must cover the four type values 0 to 3, since ListView uses each view type as an index
        // into its recycled views.
        return 4;
    }

    /**
     * 填充大厨订单类型
     *
     * @param holder
     * @param order
     */
    private void bindOrderItem(ViewHolder holder, NewOrderDataBean order, int position) {
        holder.shopNameText.setText("" + order.getShop_shopName());
        holder.nameText.setText("饭局名称：" + order.getDinner_title());
        holder.countText.setText("预订名额：" + order.getOrder_count());
        holder.priceText.setText("¥" + order.getOrder_totalPrice());
        holder.statusText.setText(order.getOrder_statusName());
        holder.timeText.setText("开局时间：" + order.getDinner_datetime());
        ImageLoader.loadUrlWithPlaceholder(order.getDinner_imageurl(), holder.dinnerImage, R.mipmap.homeat_default);
        ImageLoader.loadUrlWithPlaceholder(order.getShop_headImageurl(), holder.headImage, R.mipmap.default_icon);

//        待支付的订单显示支付按钮
        if (order.getOrder_status() == -1) {
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setOnClickListener(new PayClickListener(this, position));
        } else {
            // Hidden explicitly because a recycled row may come from a pending order.
            holder.payButton.setVisibility(View.GONE);
        }
    }

    /**
     * 填充定制单分类
     */
    private void bindCustomItem(ViewHolder holder, NewOrderDataBean order, int position) {
//        待厨师选择
        String customtime = AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", order.getCustomOrder_createtimeString(), "MM/dd HH:mm");
        if (!TextUtils.isEmpty(customtime)) {
            holder.timeText.setText(customtime.split(" ")[0]);
            String dayNight = AppUtils.getAmPm(order.getCustomOrder_createtimeString());
            holder.priceText.setText(customtime.split(" ")[1] + " " + dayNight);
        }

//            状态小于3时显示取消订单按钮
        if (order.getOrder_customMadeOrderStatus() < 3) {
            holder.shopNameText.setVisibility(View.VISIBLE);
            holder.shopNameText.setOnClickListener(new CancelClickListener(this, position));
            holder.statusText.setText(R.string.app_search_order);
        } else {
            holder.statusText.setText(R.string.order_statu_cacel);
            holder.shopNameText.setVisibility(View.GONE);
        }

        // Address and time strings are built once and cached on the order bean, so later binds of
        // the same order reuse them.
        String address = order.getAddressStr();
        if (TextUtils.isEmpty(address)) {
            ArrayList<AddressBean> addresses = order.getCustomOrder_address();
            if (addresses != null && addresses.size() > 0) {
                address = joinAddresses(addresses);
            } else {
                // When there are no addresses, the placeholder text is cached like a built string.
                address = "待定";
            }
            order.setAddressStr(address);
        }
        holder.nameText.setText(address);

        String time = order.getTimeStr();
        if (TextUtils.isEmpty(time)) {
            ArrayList<TimeBean> times = order.getCustomOrder_time();
            if (times != null && times.size() > 0) {
                time = formatTimeRange(times, order.getCustomOrder_timeType());
            } else {
                // An empty result is cached too, but isEmpty treats it as unset, so orders without
                // times rebuild it on each bind and still get empty text.
                time = "";
            }
            order.setTimeStr(time);
        }
        holder.countText.setText(time);
    }

    private String joinAddresses(ArrayList<AddressBean> addresses) {
        StringBuilder sb = new StringBuilder();
        // Shows at most two areas: the first, then 、 and the second if present, then 等 when there
        // are three or more. For example, areas A, B, C give A、B等, and A alone gives A. The caller
        // ensures the list is non-empty.
        sb.append(addresses.get(0).getArea()).append(addresses.size() > 1 ? ("、" + addresses.get(1).getArea()) : "").append(addresses.size() > 2 ? "等" : "");
        return sb.toString();
    }

    private String formatTimeRange(ArrayList<TimeBean> times, int timeType) {
        StringBuilder sb = new StringBuilder();
        // timeType 1 shows one range from the first entry only: the date parts of its from and to
        // strings joined by 至.
        if (timeType == 1) {
            sb.append(times.get(0).getTimefrom_string().split(" ")[0]).append(" 至 ").append(times.get(0).getTimeto_string().split(" ")[0]);
        } else {
            // Other types show up to two entries as MM.dd plus a slot label. The time part of the
            // from string is looked up in timeLabels, and that index picks element 0 of the pair
            // in timeSlotPairs; a third entry adds 等.
            sb.append(AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", times.get(0).getTimefrom_string(), "MM.dd")).append(" ").append(timeSlotPairs.get(timeLabels.indexOf(times.get(0).getTimefrom_string().split(" ")[1]))[0]);
            sb.append(times.size() > 1 ? ("、" + AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", times.get(1).getTimefrom_string(), "MM.dd") + " " + timeSlotPairs.get(timeLabels.indexOf(times.get(1).getTimefrom_string().split(" ")[1]))[0])
                    : "").append(times.size() > 2 ? "等" : "");
        }
        return sb.toString();
    }

    private ArrayList<String> extractNames(ArrayList<String[]> slots) {
        ArrayList<String> timeNames = new ArrayList<String>();
        if (slots != null && slots.size() > 0) {
            for (String[] slot : slots) {
                // Takes element 1 of each slot; null or empty input yields an empty list rather
                // than null.
                timeNames.add(slot[1]);
            }
        }
        return timeNames;
    }

    /**
     * 填充定制单选择店铺后，订单列表
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void bindCustomOrderActions(ViewHolder holder, NewOrderDataBean bean, int position) {
        holder.statusText.setText(bean.getOrder_statusName());
        // Pay and cancel appear only under the "onGoing" filter with custom status below 5, and
        // cancel also needs status exactly 3. For example, status 4 under onGoing shows pay but
        // not cancel, and any status under another filter hides both.
        if (this.statusFilter.equals("onGoing") && bean.getOrder_customMadeOrderStatus() < 5) {
            holder.payButton.setVisibility(View.VISIBLE);
            // The pay button opens the payment detail of the option selected for this order, so
            // selectedIndexes must hold an entry for its id.
            holder.payButton.setOnClickListener(new CustomDinnerDetailClickListener(this, position, bean));
            if (bean.getOrder_customMadeOrderStatus() == 3) {
                holder.shopNameText.setVisibility(View.VISIBLE);
                holder.shopNameText.setOnClickListener(new CustomCancelClickListener(this, position));
            } else {
                holder.shopNameText.setVisibility(View.GONE);
            }
        } else {
            holder.shopNameText.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
        }
    }

    /**
     * 初始就进行计算
     *
     * @param holder
     */
    private void bindDinnerOptions(ViewHolder holder, NewOrderDataBean order, int status) {
        ArrayList<NewCustomOrderDinnerDataBean> options = order.getCustomOrder_dinner();
        if (options != null && options.size() > 0) {
            // The custom-made order id, passed as the position parameter, becomes the key in
            // selectedIndexes and optionViews, so a selection follows the order rather than the
            // row it is drawn in.
            bindDinnerList(options, holder, Integer.valueOf(order.getCustomMadeOrderId()), status, order);
        }
    }

    /**
     * getView的基础上进行计算
     *
     * @param dinners
     */
    private void bindDinnerList(ArrayList<NewCustomOrderDinnerDataBean> dinners, ViewHolder holder, final int position, int status, NewOrderDataBean orderBean) {
        // Option rows are inflated afresh on each bind, so the previous rows and select buttons of
        // this order are dropped first.
        optionViews.remove(position);
        holder.dinnerListLayout.removeAllViews();
        int dinnerCount = dinners.size();
        ArrayList<TextView> selectOptions = new ArrayList<TextView>();
        for (int i = 0; i < dinnerCount; i++) {
            final NewCustomOrderDinnerDataBean dinner = dinners.get(i);
            //状态为4或5时只显示useflag不为0的厨师
            if ((4 == status || 5 == status) && (dinner.getUseflag() == 0)) {
                continue;

            }
            View optionLayout = inflater.inflate(R.layout.item_my_order_custom_order_item, null);
            ((TextView) optionLayout.findViewById(R.id.order_shop_name)).setText(dinner.getName());
            ((TextView) optionLayout.findViewById(R.id.order_dinner_time)).setText("饭局时间：" + (TextUtils.isEmpty(dinner.getDinnertime()) ? "" : dinner.getDinnertime()));
//            显示name和price
            ((TextView) optionLayout.findViewById(R.id.order_dinner_price_tv)).setText("¥" + dinner.getPrice() * orderBean.getOrder_count());
            ImageView avatar = (ImageView) optionLayout.findViewById(R.id.headImageurl);
            ImageLoader.loadUrlWithPlaceholder(dinner.getHeadImageurl(), avatar, R.mipmap.default_icon);
            ImageView img = (ImageView) optionLayout.findViewById(R.id.order_img);
            ImageLoader.loadUrlWithPlaceholder(dinner.getImageurl(), img, R.mipmap.homeat_default);
            // The last entry of the full list gets no bottom divider.
            if (i == dinnerCount - 1) {
                optionLayout.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            }
            // At status 4 each shown option overwrites the stored index, so it ends as the index
            // of the last shown option, and the row shows the order total.
            if (status == 4) {
                selectedIndexes.put(position, i);
                holder.priceText.setText("¥" + orderBean.getOrder_totalPrice());
            }

//                    点击选择按钮，以及对按钮的显示
            final TextView selectBtn = (TextView) optionLayout.findViewById(R.id.custon_select_btn);

            // Select buttons exist only at status 3 with more than one option. No option is
            // skipped at status 3, so each button's tag, read by DinnerOptionClickListener, equals
            // its index in selectOptions.
            if (dinnerCount > 1 && status == 3) {
                selectBtn.setVisibility(View.VISIBLE);
                selectBtn.setTag(i);
                selectBtn.setOnClickListener(new DinnerOptionClickListener(this, selectBtn, position, holder, dinner, orderBean));
                // Restores a selection stored by an earlier bind or tap.
                if (selectedIndexes.get(position) != null && selectedIndexes.get(position) == i) {
                    selectBtn.setSelected(true);
                } else {
                    selectBtn.setSelected(false);
                }
                selectOptions.add(selectBtn);
            } else {
                selectBtn.setVisibility(View.GONE);
            }

            optionLayout.findViewById(R.id.rel_order_item).setOnClickListener(new DinnerItemClickListener(this, dinner));
            holder.dinnerListLayout.addView(optionLayout);
        }
        holder.priceStrText.setVisibility(View.VISIBLE);
        holder.priceText.setVisibility(View.VISIBLE);
        optionViews.put(position, selectOptions);

        // Status 3 defaults the selection to option 0 when none is stored, and a single option is
        // stored as 0 without any button. The price then comes from the selected option via
        // setDinnerPrice.
        if (status == 3) {
            if (dinnerCount > 1) {
                if (selectedIndexes.get(position) == null) {
                    optionViews.get(position).get(0).setSelected(true);
                    selectedIndexes.put(position, 0);
                }
            } else {
                selectedIndexes.put(position, 0);
            }
            if (dinnerCount > 0)
                setDinnerPrice(holder.priceText, dinners.get(selectedIndexes.get(position)), orderBean.getOrder_count());
        } else if (status == 5 || status == 4) {
            // Statuses 4 and 5 show the order total instead of a per-option price.
            holder.priceText.setText("¥" + orderBean.getOrder_totalPrice());
        } else {
            holder.priceStrText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
        }
    }

    void setDinnerPrice(TextView priceText, NewCustomOrderDinnerDataBean bean, int orderCount) {
        // Multiplies unit price by order count; a result of zero or less shows empty text. For
        // example, 88.5 with count 2 gives ¥177.0, since the float is printed with its decimal
        // part.
        float price = bean.getPrice() * orderCount;
        if (price > 0)
            priceText.setText("¥" + price);
        else
            priceText.setText("");
    }

    /**
     * Fields are shared by all four layouts, with a different role per type. Each type fills only
     * its own subset, leaving the rest null.
     */
    public final class ViewHolder {
        RelativeLayout rootLayout;
        ImageView dinnerImage;
        CircleImageView headImage;
        TextView timeText;
        TextView countText;
        TextView nameText;
        TextView shopNameText;
        TextView priceText;
        TextView statusText;
        LinearLayout dinnerListLayout;
        TextView payButton;
        TextView priceStrText;
        View topLine;
    }

    private String getStatusText(int status) {
        String statusText = "";
        // Maps goods status codes -2 to 3 to labels; any other code returns an empty string.
        switch (status) {
            case -1:
                statusText = "等待付款";
                break;
            case 0:
                statusText = "已支付";
                break;
            case 1:
                statusText = "已发货";
                break;
            case 2:
                statusText = "已收货（待评价）";
                break;
            case 3:
                statusText = "已评价";
                break;
            case -2:
                statusText = "付款超时已取消";
                break;
        }
        return statusText;
    }

    public SizeChangeListener getListener() {
        return listener;
    }

    /**
     * Null is allowed; the click listeners skip reporting while it is unset.
     */
    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

}
