/*
 * Handles a pick in the time-slot dialog of DinnerReservationActivity. The free places in a slot
 * are its max count minus its order count, and a full slot only shows a toast. A slot with room
 * becomes selectedTime and sets maxOrderNum. It also updates the time, party-size and price views
 * and asks for the coupon price again.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.DialogInterface;

import com.alvorio.com.alvorio.bean.OrderDateTime;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class TimeSlotClickListener implements DialogInterface.OnClickListener {
    final DinnerReservationActivity activity;
    final List timeSlots;


    TimeSlotClickListener(DinnerReservationActivity dinnerreservationactivity, List list) {
        activity = dinnerreservationactivity;
        timeSlots = list;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // i is the clicked row, so timeSlots must be in the same order as the dialog's items.
        OrderDateTime orderdatetime = (OrderDateTime) timeSlots.get(i);
        if (orderdatetime.getMaxCount() - orderdatetime.getOrderCount() > 0) {
            // A new slot resets the party to one person. That is why cutButton is disabled and the
            // price shows dinnerDetail's single price, or the coupon price the server gives again.
            activity.orderNum = 1;
            activity.selectedTime = orderdatetime;
            activity.timeView.setText(orderdatetime.getDt());
            activity.cutButton.setEnabled(false);
            // Example: a max count of 8 with 6 ordered gives maxOrderNum 2, so with orderNum 1
            // addButton is enabled. A max count of 8 with 7 ordered gives 1 and disables it.
            activity.maxOrderNum = orderdatetime.getMaxCount() - orderdatetime.getOrderCount();
            activity.addButton.setEnabled(activity.orderNum < activity.maxOrderNum);
            activity.personNumView.setText((new StringBuilder()).append(activity.orderNum).append("").toString());
            activity.countPriceView.setText((new StringBuilder()).append("\u00a5").append(activity.dinnerDetail.getPrice()).append("\u5143").toString());
            activity.repriceCoupon();
            // This range uses the slot's total max count, not the free places held in maxOrderNum.
            activity.perNumView.setText((new StringBuilder()).append(activity.orderNum).append("~").append(activity.selectedTime.getMaxCount()).append("\u4EBA").toString());
        } else {
            ToastUtils.showToast(MyApplication.getContext(), "\u8BE5\u65F6\u95F4\u6BB5\u5DF2\u552E\u7F44", Toast.LENGTH_SHORT);
        }
    }
}
