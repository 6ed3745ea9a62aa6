/*
 * Fills the wallet payment panel from a parsed Cost reply: it shows the balance, the amount due
 * and what would remain, enables or disables the pay button by whether the balance covers the
 * total, then opens the panel. Loading is hidden on every path, including a null reply.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.Cost;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.math.BigDecimal;

class WalletCostResultRunnable implements Runnable {
	final WalletCostCallback parent;
	final Cost cost;

	WalletCostResultRunnable(WalletCostCallback parent, Cost cost) {
		this.parent = parent;
		this.cost = cost;
	}

	@Override
	public void run() {
		if(this.cost != null) {
            if((200 == this.cost.getCode()) && (this.cost.data != null)) {
				this.parent.activity.dismissLoading();
				Cost.CostBean costBean = this.cost.data;
				ImageLoader.loadUrlWithPlaceholder(UserPrefs.getInstance(MyApplication.getInstance()).getImageUrl(),
						this.parent.activity.avatarView, R.mipmap.default_icon);
				// costDescView first shows the balance; when funds suffice, the branch below
				// replaces it with a message.
				this.parent.activity.costDescView.setText(costBean.wallet.surplus + "元");
				this.parent.activity.realUseView.setText(costBean.wallet.surplus + "元");
				this.parent.activity.needPayView.setText(this.parent.activity.totalPrice + "元");
				// The remainder is surplus minus totalPrice, so a balance of 50 against 68 gives
				// -18, shown as "-18元", and takes the insufficient branch; toPlainString avoids
				// exponent notation.
				BigDecimal remaining = new BigDecimal(costBean.wallet.surplus).subtract(new BigDecimal(this.parent.activity.totalPrice));
				this.parent.activity.surplusView.setText(remaining.toPlainString() + "元");
				// A remainder of exactly zero counts as enough, since only a negative sign
				// disables payment.
				if (remaining.signum() < 0) {
					this.parent.activity.showInsufficientBalance(this.parent.activity.costDescView);
					this.parent.activity.yuePayButton.setEnabled(false);
					// cost_click_lin is enabled only when the balance falls short, the reverse of
					// the pay button.
					this.parent.activity.findViewById(R.id.cost_click_lin).setEnabled(true);
					this.parent.activity.yuePayButton.setBackgroundColor(this.parent.activity.getResources().getColor(R.color.grey));
				} else {
					this.parent.activity.costDescView.setText("您当前余额充足，可以立即使用余额支付！");
					this.parent.activity.yuePayButton.setEnabled(true);
					this.parent.activity.findViewById(R.id.cost_click_lin).setEnabled(false);
					this.parent.activity.yuePayButton.setBackgroundColor(this.parent.activity.getResources().getColor(R.color.alvorio_color));
				}
				this.parent.activity.showPayPanel();
			} else {
                this.parent.activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getInstance(), this.cost.getMsg(), Toast.LENGTH_SHORT);
			}
		} else {
			this.parent.activity.dismissLoading();
		}
	}
}
