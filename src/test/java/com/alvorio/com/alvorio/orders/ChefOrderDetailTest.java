package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.ChefOrderDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 16: the chef opens a paid order of his store and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ChefOrderDetailTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void chefConfirmsPaidOrder() throws Exception {
        String orderId = Stand.dinnerOrder("tok-user-5", "2012", 1);
        Stand.pay(orderId);
        MyApplication.getInstance().setToken("tok-chef-1");
        Activity a = Robolectric.buildActivity(ChefOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChefOrderDetailActivity.class).putExtra("orderId", orderId)).setup().get();
        assertTrue(AppDriver.waitForText(a, "川味家宴", 5000));
        a.findViewById(R.id.commit_order_btn).performClick();
        assertTrue(AppDriver.waitForText(a, "已确认", 5000));
        assertEquals("1", Stand.detailStatus("tok-chef-1", orderId));
    }

    @Test
    public void orderOfAnotherStoreIsRefused() throws Exception {
        String orderId = Stand.dinnerOrder("tok-user-5", "2030", 1);
        MyApplication.getInstance().setToken("tok-chef-1");
        Activity a = Robolectric.buildActivity(ChefOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChefOrderDetailActivity.class).putExtra("orderId", orderId)).setup().get();
        AppDriver.settle(1500);
        assertEquals("", ((TextView) a.findViewById(R.id.dinner_name)).getText().toString());
    }
}
