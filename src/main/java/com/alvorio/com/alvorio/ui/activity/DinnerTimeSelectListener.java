/*
 * Applies a choice from the dinner time dialog, where which indexes dinnerDetail's datetime list.
 * A slot whose order count equals its maximum is refused with a sold-out toast. Any other slot
 * reloads its eaters, enables and colours the buy bar, shows its start time and stores the index
 * in selectedTimePosition.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderDateTime;
import com.alvorio.com.alvorio.utils.ToastUtils;

class DinnerTimeSelectListener implements DialogInterface.OnClickListener {
    final DinnerDetailActivity activity;

    DinnerTimeSelectListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: a slot with max 6 and 6 orders is refused, while max 6 and 5 orders is
        // accepted.
        if (((OrderDateTime) activity.dinnerDetail.getDatetimeList().get(which)).getMaxCount() == ((OrderDateTime) activity.dinnerDetail.getDatetimeList().get(which)).getOrderCount()) {
            ToastUtils.showToast(activity.getBaseContext(), "该饭局已售罄", Toast.LENGTH_SHORT);
        } else {
            activity.loadDinnerEaters(((OrderDateTime) activity.dinnerDetail.getDatetimeList().get(which)).getDinnerTimeId());
            activity.buyBottomLayout.setEnabled(true);
            activity.buyBottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.alvorio_color));
            activity.startTimeText.setText("开局时间：" + ((OrderDateTime) activity.dinnerDetail.getDatetimeList().get(which)).getDt() + " 开局");
            activity.selectedTimePosition = which;
        }
    }
}
