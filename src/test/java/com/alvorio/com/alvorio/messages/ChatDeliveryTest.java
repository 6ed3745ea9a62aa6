/*
 * Checks that a chat message a diner sends from an order's detail screen appears in the chef's
 * message history, with the diner's name and an unread count of one. Both logins go through the
 * real login screen by way of logIn. The diner logs in and sends first, and only then does the
 * chef log in and open the history, so the steps must run in that order.
 */
package com.alvorio.com.alvorio.messages;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.ChefMessageHistoryActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.OrderPaymentDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatDeliveryTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Opens LoginActivity with loginFlag 1, fills in phone and password, and taps login. It then
     * polls up to 100 times, settling 50 ms each time, so it waits about 5 seconds at most. If the
     * screen never finishes, the assert fails the test.
     */
    private static void logIn(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("loginFlag", 1)).setup().get();
        ((EditText) login.findViewById(R.id.name_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            AppDriver.settle(50);
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void dinerMessageReachesTheChefUnread() {
        logIn("13900000004", "eat123");
        Activity order = Robolectric.buildActivity(OrderPaymentDetailActivity.class,
                new Intent().putExtra("orderId", "602")).setup().get();
        // Waits until the order detail has loaded and shows the name, so the message icon exists
        // before it is tapped.
        assertTrue(AppDriver.waitForText(order, "Anna", 5000));
        order.findViewById(R.id.iv_order_detail_msg).performClick();
        // follow hands back the activity that the tap started, here the chat screen.
        Activity chat = AppDriver.follow(order);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请问周六还有位子吗");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(AppDriver.waitForText(chat, "请问周六还有位子吗", 2000));

        logIn("13800000003", "chef789");
        Activity history = Robolectric.buildActivity(ChefMessageHistoryActivity.class).setup().get();
        assertTrue(AppDriver.waitForText(history, "请问周六还有位子吗", 2000));
        assertTrue(AppDriver.texts(history.getWindow().getDecorView()).contains("小张"));
        // The badge must read exactly "1" because this test sends a single message to the chef.
        assertEquals("1", ((TextView) history.findViewById(R.id.unread_msg_number)).getText().toString());
    }
}
