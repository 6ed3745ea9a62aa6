/*
 * Shows orders in a ListView using three row layouts, chosen per order by getItemViewType: plain
 * orders, custom requests below status 3 or without dinners, and custom orders offering dinners.
 * getView inflates or reuses a row through ViewHolder, binds it by type and attaches an
 * ItemClickListener. For dinner lists, populateDinners builds one child view per dinner and keeps
 * the chosen dinner index and the selector views per order id in selectedPositions and
 * dinnerViews. The package's click listeners read and update those fields, and clicks that need
 * the host go through the optional SizeChangeListener.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AddressBean;
import com.alvorio.com.alvorio.bean.CustomOrderDinnerDataBean;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.bean.PrivateCustomOrderDataBean;
import com.alvorio.com.alvorio.bean.TimeBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter3 extends BaseAdapter {

    /**
     * These are the view type codes returned by getItemViewType; getViewTypeCount reports 3 to
     * match, and ItemClickListener branches on the same values 0 and 1.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_CUSTOM = 1;
    private final int TYPE_CUSTOM_ORDER = 2;
    private LayoutInflater inflater;
    /**
     * Holds the selected dinner index per custom order, keyed by order id rather than row
     * position. It is kept across rebinds so a choice survives scrolling, and DinnerSelectListener
     * and PayDinnerListener read it.
     */
    SparseArray<Integer> selectedPositions;
    /**
     * Holds the selector views per order id, in dinner order; populateDinners rebuilds the entry
     * on each bind so it only refers to views in the current row.
     */
    SparseArray<ArrayList<TextView>> dinnerViews;
    List<OrderDataBean> orders;
    /**
     * Compared with "onGoing" in bindPayButtons, so it must be non-null whenever a row with
     * dinners is bound.
     */
    private String orderStatus;
    Context context;
    /**
     * Optional; every listener that reports to it checks for null first and reads the field at
     * click time.
     */
    SizeChangeListener listener;

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    public OrderListAdapter3(Context context, List<OrderDataBean> orders,
                             String orderStatus, ListView listView) {
        inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.selectedPositions = new SparseArray<>();
        this.dinnerViews = new SparseArray<>();
        this.orderStatus = orderStatus;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);

        // Because getItemViewType and getViewTypeCount let the ListView recycle per type, a
        // non-null convertView always carries the holder for this type's layout.
        if (convertView == null) {
            switch (type) {
                case TYPE_NORMAL:
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_my_order, null);
                    holder.dinnerImage = (ImageView) convertView.findViewById(R.id.order_img);
                    holder.headImage = (ImageView) convertView.findViewById(R.id.headImageurl);
                    holder.shopNameText = (TextView) convertView.findViewById(R.id.order_shop_name);
                    holder.nameText = (TextView) convertView.findViewById(R.id.order_dinner_name);
                    holder.countText = (TextView) convertView.findViewById(R.id.order_count);
                    holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
                    holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
                    holder.timeText = (TextView) convertView.findViewById(R.id.tv_opentime);
                    holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);

                    convertView.setTag(holder);

                    break;
                case TYPE_CUSTOM:
                    holder = new ViewHolder();
                    // In this layout several holder fields hold views unlike their names:
                    // priceText shows the time of day, countText the time range, nameText the
                    // address and shopNameText the cancel button.
                    convertView = inflater.inflate(R.layout.item_my_order_custom, null);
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

                    holder.dinnerContainer = (LinearLayout) convertView.findViewById(R.id.custom_lin);
                    holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
                    holder.payButton = (TextView) convertView.findViewById(R.id.custom_pay_btn);
                    // shopNameText again holds the cancel button, which bindPayButtons shows or
                    // hides.
                    holder.shopNameText = (TextView) convertView.findViewById(R.id.custom_cancel_btn);
                    holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
                    holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_order_item);
                    holder.priceLabel = (TextView) convertView.findViewById(R.id.order_price_str);

                    convertView.setTag(holder);

                    break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderDataBean orderDataBean = getOrder(position);

        if (orderDataBean != null) {
            switch (type) {
                case TYPE_NORMAL:
                    bindNormalOrder(holder, orderDataBean, position);
                    break;
                case TYPE_CUSTOM:
                    bindCustomOrder(holder, orderDataBean, position);
                    break;
                case TYPE_CUSTOM_ORDER:
                    // Dinners are laid out first using the order's custom status, and then the
                    // status text and buttons are set.
                    bindDinnerList(holder, orderDataBean, orderDataBean.getCustomMadeOrder().getCustomMadeStatus());
                    bindPayButtons(holder, orderDataBean, position);
                    break;
            }
            // A new listener on each bind keeps the position and order current after the row view
            // is recycled for another order.
            holder.rootLayout.setOnClickListener(new ItemClickListener(this, type, position, orderDataBean));
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, no custom order gives 0, custom status 2 gives 1, status 3 with a null or
        // empty dinner list gives 1, and status 3 with two dinners gives 2.
        int type = TYPE_NORMAL;
        OrderDataBean orderDataBean = getOrder(position);

        if (orderDataBean.getCustomMadeOrder() == null) {
            type = TYPE_NORMAL;
        } else {
            if (orderDataBean.getCustomMadeOrder().getCustomMadeStatus() < 3 ||
                    orderDataBean.getCustomMadeDinner() == null || orderDataBean.getCustomMadeDinner().size() == 0) {
                type = TYPE_CUSTOM;
            } else {
                type = TYPE_CUSTOM_ORDER;
            }
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    private void bindNormalOrder(ViewHolder holder, OrderDataBean orderDataBean, int position) {
        // Concatenating with "" turns a null shop name into the text null instead of throwing; the
        // two images load with their own placeholders.
        holder.shopNameText.setText("" + orderDataBean.getShopname());
        holder.nameText.setText("饭局名称：" + orderDataBean.getTitle());
        holder.countText.setText("预订人数：" + orderDataBean.getOrderCount());
        holder.priceText.setText("¥" + orderDataBean.getTotalPrice());
        holder.statusText.setText(orderDataBean.getStatusName());
        holder.timeText.setText("开局时间：" + orderDataBean.getDatetime());
        ImageLoader.loadUrlWithPlaceholder(orderDataBean.getDinnerImageurl(), holder.dinnerImage, R.mipmap.homeat_default);
        ImageLoader.loadUrlWithPlaceholder(orderDataBean.getHeadImageurl(), holder.headImage, R.mipmap.default_icon);
    }

    private void bindCustomOrder(ViewHolder holder, OrderDataBean orderDataBean, int position) {
        PrivateCustomOrderDataBean customOrder = orderDataBean.getCustomMadeOrder();

        // The create time is reformatted from yyyy-MM-dd HH:mm:ss to MM/dd HH:mm. Splitting on the
        // space puts the date part in timeText and the time part plus AppUtils.getAmPm's text in
        // priceText. An empty result leaves both texts unchanged.
        String createTime = AppUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", orderDataBean.getCreatetime(), "MM/dd HH:mm");

        if (!TextUtils.isEmpty(createTime)) {
            holder.timeText.setText(createTime.split(" ")[0]);
            holder.priceText.setText(createTime.split(" ")[1] + " " + AppUtils.getAmPm(orderDataBean.getCreatetime()));
        }

        // Below status 3 the cancel button is shown and wired to CancelOrderListener. From status
        // 3 up, which reaches this method only when the order has no dinners, the button is
        // hidden.
        if (orderDataBean.getCustomMadeOrder().getCustomMadeStatus() < 3) {
            holder.shopNameText.setVisibility(View.VISIBLE);
            holder.shopNameText.setOnClickListener(new CancelOrderListener(this, position));
            holder.statusText.setText(R.string.order_statu_advance);
        } else {
            holder.statusText.setText(R.string.order_statu_cacel);
            holder.shopNameText.setVisibility(View.GONE);
        }

        if (customOrder != null) {
            String addressStr = customOrder.getAddressStr();

            // The address text is built once and written back with setAddressStr, so later binds
            // of the same bean reuse it; with no addresses it becomes 待定.
            if (TextUtils.isEmpty(addressStr)) {
                ArrayList<AddressBean> addressList = customOrder.getAddressList();

                if (addressList != null && addressList.size() > 0) {
                    addressStr = joinAddresses(addressList);
                } else {
                    addressStr = "待定";
                }
                customOrder.setAddressStr(addressStr);
            }
            holder.nameText.setText(addressStr);

            String timeStr = customOrder.getTimeStr();
            if (TextUtils.isEmpty(timeStr)) {
                ArrayList<TimeBean> timeList = customOrder.getTimeList();

                if (timeList != null && timeList.size() > 0) {
                    // Time type 1 shows a range made of the first entry's from and to values, each
                    // cut at the first space and joined with 至. Other types list up to three start
                    // times through joinTimes.
                    if (1 == customOrder.getTimeType()) {
                        timeStr = timeList.get(0).getTimefrom().split(" ")[0] +
                                " 至 " + timeList.get(0).getTimeto().split(" ")[0];
                    } else {
                        timeStr = joinTimes(timeList);
                    }
                } else {
                    // Without a time list the bean's own fields are used: timefrom and timeto for
                    // type 1, otherwise begintime unchanged.
                    if (1 == customOrder.getTimeType()) {
                        timeStr = customOrder.getTimefrom().split(" ")[0] + " 至 " + customOrder.getTimeto().split(" ")[0];
                    } else {
                        timeStr = customOrder.getBegintime();
                    }
                }
                // Cached on the bean like the address, so this string is built once per bean.
                customOrder.setTimeStr(timeStr);
            }
            holder.countText.setText(timeStr);
        }
    }

    /**
     * Joins the areas of at most the first three addresses with 、 and appends 等 when there are
     * more. For areas A, B, C and D the result is A、B、C等, and an empty list gives an empty string.
     */
    private String joinAddresses(ArrayList<AddressBean> addressList) {
        int size = addressList.size();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < size; i++) {
            if (3 == i) break;

            String temp = addressList.get(i).getArea();
            sb.append(i == 0 ? "" : "、").append(temp);
        }

        if (size > 3) {
            sb.append("等");
        }
        return sb.toString();
    }

    private String joinTimes(ArrayList<TimeBean> timeList) {
        int size = timeList.size();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < size; i++) {
            if (3 == i) break;

            // Each start time drops its last three characters. The first entry keeps the rest
            // whole, while later ones keep only the part after the first space, so X 10:00:00 and
            // X 12:00:00 give X 10:00、12:00. A later entry without a space throws.
            String temp = timeList.get(i).getTimefrom().substring(0, timeList.get(i).getTimefrom().length() - 3);
            if (i != 0) {
                temp = "、" + temp.split(" ")[1];
            }
            sb.append(temp);
        }

        if (size > 3) {
            sb.append("等");
        }
        return sb.toString();
    }

    private void bindPayButtons(ViewHolder holder, OrderDataBean orderDataBean, int position) {
        holder.statusText.setText(orderDataBean.getStatusName());

        // Buttons show only on the onGoing list below status 5: pay at any such status, and cancel
        // only at status 3. For example, status 4 shows pay but hides cancel, and any other list
        // hides both.
        if (orderStatus.equals("onGoing") && orderDataBean.getCustomMadeOrder().getCustomMadeStatus() < 5) {
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setOnClickListener(new PayDinnerListener(this, position, orderDataBean));

            if (orderDataBean.getCustomMadeOrder().getCustomMadeStatus() == 3) {
                holder.shopNameText.setVisibility(View.VISIBLE);
                holder.shopNameText.setOnClickListener(new CancelCustomListener(this, position));
            } else {
                holder.shopNameText.setVisibility(View.GONE);
            }
        } else {
            holder.shopNameText.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
        }
    }

    private void bindDinnerList(ViewHolder holder, OrderDataBean orderDataBean, final int customMadeStatus) {
        ArrayList<CustomOrderDinnerDataBean> dinnerList = orderDataBean.getCustomMadeDinner();
        if (dinnerList != null && dinnerList.size() > 0) {
            // The order id, converted with Integer.valueOf, becomes the key for both
            // selectedPositions and dinnerViews.
            populateDinners(dinnerList, holder, Integer.valueOf(orderDataBean.getId()), customMadeStatus, orderDataBean);
        }
    }

    private void populateDinners(ArrayList<CustomOrderDinnerDataBean> list, ViewHolder holder,
                                 int orderId, int customMadeStatus, OrderDataBean orderDataBean) {
        // The row view may be recycled, so this order's old selector list and all dinner views in
        // the container are dropped before rebuilding.
        dinnerViews.remove(orderId);
        holder.dinnerContainer.removeAllViews();

        int size = list.size();

        ArrayList<TextView> viewList = new ArrayList<>();
        TextView mealCheckBox = null;

        for (int i = 0; i < size; i++) {
            CustomOrderDinnerDataBean dinner = list.get(i);
            // At status 4 or 5 only dinners flagged by isUseflag are shown; at every other status
            // all dinners are shown.
            if (4 == customMadeStatus || customMadeStatus == 5) {
                if (!dinner.isUseflag()) continue;
            }

            View item = inflater.inflate(R.layout.item_my_order_custom_order_item, null);

            TextView shopName = (TextView) item.findViewById(R.id.order_shop_name);
            shopName.setText(dinner.getName());

            TextView dinnerTime = (TextView) item.findViewById(R.id.order_dinner_time);
            dinnerTime.setText("饭局时间：" + (TextUtils.isEmpty(dinner.getDinnertime()) ? "" : dinner.getDinnertime()));

            TextView order_dinner_price_tv = (TextView) item.findViewById(R.id.order_dinner_price_tv);
            order_dinner_price_tv.setText("¥" + dinner.getPrice() * orderDataBean.getOrderCount());

            ImageView dinnerHeadImage = (ImageView) item.findViewById(R.id.headImageurl);
            ImageLoader.loadUrlWithPlaceholder(dinner.getHeadImageurl(), dinnerHeadImage, R.mipmap.default_icon);

            ImageView dinnerImage = (ImageView) item.findViewById(R.id.order_img);
            ImageLoader.loadUrlWithPlaceholder(dinner.getImageurl(), dinnerImage, R.mipmap.homeat_default);


            // At status 4 each shown dinner overwrites the stored index, so the last flagged
            // dinner is the one PayDinnerListener opens.
            if (customMadeStatus == 4) {
                selectedPositions.put(orderId, i);
                holder.priceText.setText("¥" + orderDataBean.getTotalPrice());
            }

            mealCheckBox = (TextView) item.findViewById(R.id.custon_select_btn);
            // Selectors appear only at status 3 with more than one dinner, and size counts the
            // whole list. The tag is the dinner index, and since nothing is filtered at status 3
            // it equals the selector's index in viewList.
            if (size <= 1 || customMadeStatus != 3) {
                mealCheckBox.setVisibility(View.GONE);
            } else {
                mealCheckBox.setVisibility(View.VISIBLE);

                mealCheckBox.setTag(i);
                mealCheckBox.setOnClickListener(new DinnerSelectListener(this, mealCheckBox, orderId, holder, dinner, orderDataBean));

                // A stored choice is restored on rebind; the null check avoids unboxing a missing
                // entry.
                if (selectedPositions.get(orderId) != null &&
                        selectedPositions.get(orderId) == i) {
                    mealCheckBox.setSelected(true);
                } else {
                    mealCheckBox.setSelected(false);
                }

                viewList.add(mealCheckBox);
            }

            item.findViewById(R.id.rel_order_item).setOnClickListener(new DinnerDetailListener(this, dinner));

            holder.dinnerContainer.addView(item);
        }

        // Only the divider of the last shown dinner is hidden.
        int shownCount = holder.dinnerContainer.getChildCount();
        if (shownCount > 0) {
            holder.dinnerContainer.getChildAt(shownCount - 1).findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
        }

        holder.priceLabel.setVisibility(View.VISIBLE);
        holder.priceText.setVisibility(View.VISIBLE);

        dinnerViews.put(orderId, viewList);

        // At status 3, a first bind with several dinners selects index 0 and marks its selector.
        // viewList is non-empty here because every dinner added one. A single dinner is always
        // index 0, and the price then follows the selected dinner.
        if (customMadeStatus == 3) {
            if (size > 1) {
                Integer tmp = selectedPositions.get(orderId);
                if (tmp == null) {
                    dinnerViews.get(orderId).get(0).setSelected(true);
                    selectedPositions.put(orderId, 0);
                }
            } else {
                selectedPositions.put(orderId, 0);
            }
            if (size > 0) {
                setDinnerPrice(holder.priceText, list.get(selectedPositions.get(orderId)), orderDataBean.getOrderCount());
            }
        } else if (customMadeStatus != 5 && customMadeStatus != 4) {
            holder.priceLabel.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setText("¥" + orderDataBean.getTotalPrice());
        }
    }

    /**
     * Shows the dinner price times the order count, or blank text when the product is zero or
     * less. For example, 50 and 3 give ¥150.0 because the product is held as a float.
     */
    void setDinnerPrice(TextView view, CustomOrderDinnerDataBean dinner, int orderCount) {
        float tmp = dinner.getPrice() * orderCount;
        if (tmp > 0) {
            view.setText("¥" + tmp);
        } else {
            view.setText("");
        }
    }

    /**
     * Holds one row's views for reuse. Each layout fills only some fields and leaves the rest
     * null, and each bind method reads only the fields its layout filled.
     */
    public final class ViewHolder {
        RelativeLayout rootLayout;
        ImageView dinnerImage;
        ImageView headImage;
        TextView timeText;
        TextView countText;
        TextView nameText;
        TextView shopNameText;
        TextView priceText;
        TextView statusText;
        LinearLayout dinnerContainer;
        TextView payButton;
        TextView priceLabel;
    }

    public SizeChangeListener getListener() {
        return listener;
    }

    /**
     * Can be set after construction; listeners created earlier read this field at click time, so
     * they see the new value.
     */
    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

}
