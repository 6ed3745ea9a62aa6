/*
 * Fills the balance pay panel of DinnerReservationDetailActivity from a Cost reply on the UI
 * thread and then opens it. The panel shows the avatar and account name from UserPrefs, the wallet
 * surplus, the order total and their difference. It then enables either yuePayButton or the
 * cost_click_lin row, depending on whether the balance covers the total. Loading is dismissed on
 * every path, and a non-200 code or null data toasts the server message without opening the panel.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.math.BigDecimal;

class CostResultRunnable implements Runnable {
    final CostCallback callback;
    final Cost cost;


    CostResultRunnable(CostCallback costcallback, Cost cost1) {
        callback = costcallback;
        cost = cost1;
    }

    @Override
    public void run() {
        if (cost != null) {
            // Both code 200 and non-null data are required, because the view updates below
            // dereference data and its wallet.
            if (200 == cost.getCode() && cost.data != null) {
                callback.activity.dismissLoading();
                Cost.CostBean costbean = cost.data;
                ImageLoader.loadUrlWithPlaceholder(UserPrefs.getInstance(MyApplication.getContext()).getImageUrl(), callback.activity.avatarView, R.mipmap.default_icon);
                callback.activity.usernameView.setText((new StringBuilder()).append("\u8D26\u6237\u540D:").append(UserPrefs.getInstance(MyApplication.getContext()).getName()).toString());
                callback.activity.costDescView.setText((new StringBuilder()).append(costbean.wallet.surplus).append("\u5143").toString());
                callback.activity.realUseView.setText((new StringBuilder()).append(costbean.wallet.surplus).append("\u5143").toString());
                callback.activity.needPayView.setText((new StringBuilder()).append(callback.activity.totalPrice).append("\u5143").toString());
                // balance left after paying the order total
                BigDecimal float1 = new BigDecimal(costbean.wallet.surplus).subtract(new BigDecimal(callback.activity.totalPrice));
                // toPlainString prints the difference without exponent notation.
                callback.activity.surplusView.setText((new StringBuilder()).append(float1.toPlainString()).append("\u5143").toString());
                // Example: surplus 50 and totalPrice 68 give -18, so yuePayButton is disabled
                // and the cost_click_lin row is enabled instead.
                if (float1.signum() < 0) {
                    // A difference of exactly zero, where the balance equals the total, does not
                    // reach this branch and takes the else branch, which allows balance payment.
                    callback.activity.showInsufficientBalanceHint(callback.activity.costDescView);
                    callback.activity.yuePayButton.setEnabled(false);
                    callback.activity.findViewById(R.id.cost_click_lin).setEnabled(true);
                    callback.activity.yuePayButton.setBackgroundColor(callback.activity.getResources().getColor(R.color.grey));
                } else {
                    // In the case where the balance is enough, this replaces the surplus text set
                    // above on costDescView with a fixed message.
                    callback.activity.costDescView.setText("\u60A8\u5F53\u524D\u4F59\u989D\u5145\u8DB3\uFF0C\u53EF\u4EE5\u7ACB\u5373\u4F7F\u7528\u4F59\u989D\u652F\u4ED8\uFF01");
                    callback.activity.yuePayButton.setEnabled(true);
                    callback.activity.findViewById(R.id.cost_click_lin).setEnabled(false);
                    callback.activity.yuePayButton.setBackgroundColor(callback.activity.getResources().getColor(R.color.alvorio_color));
                }
                // The panel opens in both branches; the only difference is which pay control is
                // enabled.
                callback.activity.showYuePayDialog();
            } else {
                callback.activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getContext(), cost.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            callback.activity.dismissLoading();
        }
    }
}
