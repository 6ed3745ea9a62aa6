package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.CustomDinnerReservationActivity;
import com.alvorio.com.alvorio.ui.activity.CustomDinnerReservationDetailActivity;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 7, 8 and 10: a private-chef plan is confirmed from its detail and then left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CustomOrderTest extends OrdersTestBase {

    @Test
    public void confirmPlanThenPayStaysUnpaid() throws Exception {
        loginAs("13900000004", "eat123");
        Activity a = open(CustomOrderPaymentDetailActivity.class, new Intent().putExtra("orderId", "6111").putExtra("orderType", 0));
        assertTrue(AppDriver.waitForText(a, "待支付", 5000));
        a.findViewById(R.id.dinner_detail_btn).performClick();
        Intent confirm = next(a);
        assertEquals(CustomDinnerReservationActivity.class.getName(), confirm.getComponent().getClassName());
        Activity c = open(CustomDinnerReservationActivity.class, confirm);
        c.findViewById(R.id.order_submit).performClick();
        AppDriver.settle(1500);
        Intent payIntent = next(c);
        assertEquals(CustomDinnerReservationDetailActivity.class.getName(), payIntent.getComponent().getClassName());
        Activity pay = open(CustomDinnerReservationDetailActivity.class, payIntent);
        pay.findViewById(R.id.rl_wx_pay).performClick();
        pay.findViewById(R.id.order_pay).performClick();
        AppDriver.settle(1000);
        assertEquals("-1", post("/mobile/apiv2/orders/customMade/detail", USER, "dinnerId", "6111").getJSONObject("data").getString("status"));
    }
}
