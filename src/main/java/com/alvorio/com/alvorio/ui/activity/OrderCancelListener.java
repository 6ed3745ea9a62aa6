/*
 * Asks for confirmation before an order is cancelled. Type 0 builds a dialog whose positive button
 * cancels the order at the given index and whose negative button only dismisses it. Any other type
 * is ignored.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderCancelListener implements SizeChangeListener {
    final OrderActivity activity;

    OrderCancelListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void onSizeChanged(int index, int type) {
        if (type == 0) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(ToastUtils.getDialogTheme(activity));
            dialog.setTitle("提示");
            dialog.setMessage("亲，您真的要取消本地定制吗");
            dialog.setPositiveButton("确定", new CancelConfirmListener(this, index))
                    .setNegativeButton("取消", new CancelDismissListener(this));
            AlertDialog dialog1 = dialog.create();
            // The created dialog is passed to AppUtils.tintDialog with the main color rather than
            // being shown directly here.
            AppUtils.tintDialog(dialog1, activity.getResources().getColor(R.color.main_color));
        }
    }
}
