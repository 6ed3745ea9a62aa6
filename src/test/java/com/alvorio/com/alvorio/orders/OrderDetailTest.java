/*
 * Tests the dinner order detail screen, which detail opens for an order id and holds until the
 * dinner name appears. An unpaid order offers a detail button that starts the reservation-detail
 * screen, and a second button whose click leaves status 2. A paid order starts the share screen
 * with a serialized share bean. It also shows a dialog whose prompt mentions 10, and there the
 * same second button leaves status 4.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderShareBean;
import com.alvorio.com.alvorio.ui.activity.DinnerReservationDetailActivity;
import com.alvorio.com.alvorio.ui.activity.OrderPaymentDetailActivity;
import com.alvorio.com.alvorio.ui.activity.PrivateCustomShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A dinner order's detail, with the buttons its status offers and a paid order's red packet. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrdersTestBase {

    private Activity detail(String orderId) {
        Activity a = open(OrderPaymentDetailActivity.class, new Intent().putExtra("orderId", orderId));
        // Every test starts after this wait, so buttons are clicked only once the order has
        // loaded.
        assertTrue(AppDriver.waitForText(a, "川味家宴", 5000));
        return a;
    }

    @Test
    public void unpaidOrderPaysOrCancels() throws Exception {
        loginAs("13900000004", "eat123");
        String orderId = dinnerOrder(USER, "2011", 2);
        Activity a = detail(orderId);
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).contains("待支付"));
        a.findViewById(R.id.dinner_detail_btn).performClick();
        assertEquals(DinnerReservationDetailActivity.class.getName(), next(a).getComponent().getClassName());
        // dinner_other_detail_btn calls the server for this unpaid order. After the settle, the
        // status must read 2.
        a.findViewById(R.id.dinner_other_detail_btn).performClick();
        AppDriver.settle(1500);
        assertEquals("2", status(USER, orderId));
    }

    @Test
    public void confirmedOrderSharesItsDinner() throws Exception {
        loginAs("13900000004", "eat123");
        String orderId = dinnerOrder(USER, "2012", 1);
        pay(orderId);
        Activity a = detail(orderId);
        a.findViewById(R.id.share).performClick();
        Intent share = next(a);
        assertEquals(PrivateCustomShareActivity.class.getName(), share.getComponent().getClassName());
        OrderShareBean bean = (OrderShareBean) share.getSerializableExtra("shareDetail");
        assertEquals("川味家宴", bean.getTitle());
        // The URL is passed as the assertion message so a failure shows it. It must end with the
        // new order's id.
        assertTrue(bean.getShareUrl(), bean.getShareUrl().endsWith(orderId));
    }

    @Test
    public void paidOrderAsksRefund() throws Exception {
        loginAs("13900000004", "eat123");
        String orderId = dinnerOrder(USER, "2012", 1);
        pay(orderId);
        Activity a = detail(orderId);
        // The short settle lets the dialog come up after the detail loads, before the latest
        // dialog is read.
        AppDriver.settle(500);
        TextView red = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_promt);
        assertTrue(red.getText().toString().contains("10"));
        // This is the same button as on an unpaid order, but here the status must end at 4.
        a.findViewById(R.id.dinner_other_detail_btn).performClick();
        AppDriver.settle(1500);
        assertEquals("4", status(USER, orderId));
    }
}
