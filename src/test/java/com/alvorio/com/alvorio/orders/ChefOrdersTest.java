/*
 * Checks the chef's side of store orders and the reservation notice. The chef's order list is
 * opened as an activity. The order tabs are a MyOrderTabFragment hosted in a bare FragmentActivity
 * with empty arguments. Each test waits for server-loaded text before acting. Confirming from the
 * tabs must change the order's server status to 1, as on the detail screen.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.fragment.MyOrderTabFragment;
import com.alvorio.com.alvorio.ui.activity.ChefOrderActivity;
import com.alvorio.com.alvorio.ui.activity.DinnerReservationMustKnowAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chef's completed store orders; the reservation notice. */
@RunWith(RobolectricTestRunner.class)
public class ChefOrdersTest extends OrdersTestBase {

    @Test
    public void chefSeesCompletedStoreOrders() throws Exception {
        loginAs("13800000001", "chef123");
        Activity a = open(ChefOrderActivity.class, new Intent());
        assertTrue(AppDriver.waitForText(a, "川味家宴", 5000));
    }

    @Test
    public void chefConfirmsFromStoreOrderTabs() throws Exception {
        String orderId = dinnerOrder(OTHER, "2012", 2);
        pay(orderId);
        loginAs("13800000001", "chef123");
        // MyOrderTabFragment needs a FragmentActivity host. A plain built-and-set-up one serves,
        // because the fragment is added straight to its content view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyOrderTabFragment tabs = new MyOrderTabFragment();
        // Arguments are set before the commit, even though empty, so the fragment carries a
        // non-null Bundle.
        tabs.setArguments(new Bundle());
        // commitNow attaches the fragment synchronously, so its views exist before the wait below
        // starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        assertTrue(AppDriver.waitForText(host, "已支付", 5000));
        host.findViewById(R.id.commit_order_btn).performClick();
        assertTrue(AppDriver.waitForText(host, "已确认", 5000));
        assertEquals("1", status(CHEF, orderId));
    }

    @Test
    public void reservationNoticeShows() {
        Activity a = open(DinnerReservationMustKnowAct.class, new Intent());
        assertTrue(AppDriver.waitForText(a, "预订须知", 1000));
    }
}
