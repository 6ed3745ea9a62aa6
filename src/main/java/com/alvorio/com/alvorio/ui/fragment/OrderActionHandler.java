/*
 * Reacts to row actions in MyOrderFragment's order list. Action 0 builds a confirmation dialog
 * whose positive button cancels the order at that position and whose negative button dismisses it.
 * Action 1 confirms the order at that position through the presenter. Other action values are
 * ignored.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.app.AlertDialog;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.NewOrderDataBean;
import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderActionHandler implements SizeChangeListener {
    final MyOrderFragment fragment;

    OrderActionHandler(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onSizeChanged(int position, int action) {
        if (action == 0) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(ToastUtils.getDialogTheme(fragment.getActivity()));
            builder1.setTitle("提示");
            builder1.setMessage("亲，您真的要取消本地定制吗");
            builder1.setPositiveButton("确定", new CancelOrderClickListener(this, position)).setNegativeButton("取消", new DismissDialogListener(this));
            AlertDialog dialog = builder1.create();
            AppUtils.tintDialog(dialog, fragment.getResources().getColor(R.color.main_color));
        } else if (1 == action && fragment.presenter != null) {
            // position must be a valid index into fragment.orders, whose items are cast to
            // NewOrderDataBean.
            NewOrderDataBean order = (NewOrderDataBean) fragment.orders.get(position);
            fragment.presenter.confirmOrder(order.getOrderId());
        }
    }
}
