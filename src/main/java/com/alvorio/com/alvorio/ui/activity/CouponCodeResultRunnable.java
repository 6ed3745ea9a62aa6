/*
 * Applies a parsed coupon reply on the UI thread: a 200 code stores the returned code and shows
 * the new total, and any other code clears the entry.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CountCodeBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CouponCodeResultRunnable implements Runnable {
	final CouponCodeCallback parent;
	final CountCodeBean bean;

	CouponCodeResultRunnable(CouponCodeCallback parent, CountCodeBean bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void run() {
		// A null bean leaves the screen untouched and shows no toast.
		if(this.bean != null) {
            if(200 == this.bean.getCode()) {
				this.parent.activity.promoCode = this.bean.data.code;
				this.parent.activity.totalPriceView.setText("" + this.bean.data.totalPrice);
				if (this.parent.isApplying > 0) {
                    ToastUtils.showToast(MyApplication.getInstance(), "优惠券使用成功", Toast.LENGTH_SHORT);
				}
			} else {
                // Both the input view and promoCode are cleared, so the shown text and the stored
                // code stay in step.
                this.parent.activity.promoCodeView.setText("");
				this.parent.activity.promoCode = "";
				if (this.parent.isApplying > 0) {
                    ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		}
	}
}
