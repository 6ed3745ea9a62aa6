/*
 * Checks that a request sent with a token the server rejects ends in a toast carrying the server's
 * message. The collection screen is built directly with a made-up token, and the test polls until
 * a toast appears.
 */
package com.alvorio.com.alvorio;

import android.content.Intent;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.MyCollectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A request the server refuses (a bad token) reaches the screen as the code's own answer: the server's message. */
@RunWith(RobolectricTestRunner.class)
public class RefusedRequestTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void badTokenShowsTheServersMessage() {
        MyApplication.getInstance().setToken("no-such-token");
        // The screen is built directly, with an isAlvorio extra of true, so its request goes out
        // without any navigation.
        Robolectric.buildActivity(MyCollectionActivity.class, new Intent().putExtra("isAlvorio", true)).setup();
        long end = System.currentTimeMillis() + 5000;
        // getTextOfLatestToast is null until a toast is shown; the loop stops at the first toast
        // or after five seconds.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
    }
}
