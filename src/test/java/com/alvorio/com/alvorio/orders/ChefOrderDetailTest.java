/*
 * Drives the chef's order-detail screen against the test server that the base class resets before
 * each test. Orders are made and paid by direct server calls, then the chef logs in and the screen
 * opens on the orderId extra. A paid order, once confirmed, must show the confirmed label and
 * server status 1. An order on slot 2030 must leave the dinner name blank.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.ChefOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chef opens a paid order of his store and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ChefOrderDetailTest extends OrdersTestBase {

    @Test
    public void chefConfirmsPaidOrder() throws Exception {
        String orderId = dinnerOrder(OTHER, "2012", 1);
        pay(orderId);
        loginAs("13800000001", "chef123");
        Activity a = open(ChefOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        assertTrue(AppDriver.waitForText(a, "川味家宴", 5000));
        a.findViewById(R.id.commit_order_btn).performClick();
        assertTrue(AppDriver.waitForText(a, "已确认", 5000));
        assertEquals("1", status(CHEF, orderId));
    }

    @Test
    public void orderOfAnotherStoreIsRefused() throws Exception {
        String orderId = dinnerOrder(OTHER, "2030", 1);
        loginAs("13800000001", "chef123");
        Activity a = open(ChefOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        // No text is awaited here, so a fixed 1.5-second settle lets the load finish before the
        // name is read.
        AppDriver.settle(1500);
        assertEquals("", ((TextView) a.findViewById(R.id.dinner_name)).getText().toString());
    }
}
