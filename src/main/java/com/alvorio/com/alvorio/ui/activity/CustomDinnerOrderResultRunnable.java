/*
 * Routes the user once the order is created: with a 200 code, a total of zero or less goes
 * straight to the payment detail screen with only the order id, while a positive total opens the
 * reservation detail screen with the order data; other codes show the server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.ToastUtils;

class CustomDinnerOrderResultRunnable implements Runnable {
	final CustomDinnerOrderCallback parent;
	final DinnerCreateOrderBean_v bean;

	CustomDinnerOrderResultRunnable(CustomDinnerOrderCallback parent, DinnerCreateOrderBean_v bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void run() {
		if(this.bean != null) {
            if(200 == this.bean.getCode()) {
				// The float comparison sends 0.0 and any negative total into this branch.
				if (this.bean.getData().totalPrice <= 0.0F) {
					Intent intent = new Intent(this.parent.activity.getBaseContext(), CustomOrderPaymentDetailActivity.class);
					intent.putExtra("orderId", this.parent.activity.dinnerDetail.getCustomMadeOrderDinnerId());
					// Both branches set unreadCount to 1 and close any open
					// CustomOrderPaymentDetailActivity before starting the next screen and
					// finishing this one.
					AppConstants.unreadCount = 1;
					MyApplication.getInstance().finishActivities(new Class[]{CustomOrderPaymentDetailActivity.class});
					this.parent.activity.startActivity(intent);
					this.parent.activity.finish();
				} else {
					Intent intent = new Intent(this.parent.activity.getBaseContext(), CustomDinnerReservationDetailActivity.class);
					this.parent.activity.dinnerDetail.setDinnertime(this.bean.getData().dinnertime);
					intent.putExtra("dinnerDetailDataBean", this.parent.activity.dinnerDetail);
					// The dinner's id is copied into the response data before the data goes into
					// the intent, so the detail screen receives it inside the bean.
					this.bean.getData().id = this.parent.activity.dinnerDetail.getId();
					intent.putExtra("dinnerCreateOrderBean_v", this.bean.getData());
					intent.putExtra("promoPrice", this.bean.getData().promoPrice);
					// totalPrice is sent as a String built by concatenation.
					intent.putExtra("totalPrice", "" + this.bean.getData().totalPrice);
					AppConstants.unreadCount = 1;
					MyApplication.getInstance().finishActivities(new Class[]{CustomOrderPaymentDetailActivity.class});
					this.parent.activity.startActivity(intent);
					this.parent.activity.finish();
				}
			} else {
                ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
			}
		}
	}
}
