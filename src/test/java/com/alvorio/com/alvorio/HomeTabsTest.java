/*
 * Checks the home screen's lists against data the local server serves, and its error text when the
 * server port is closed. Tests move the home ViewPager or click category texts and wait for known
 * item texts, following each category's started screen.
 */
package com.alvorio.com.alvorio;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.alvorio.com.alvorio.api.ApiInterceptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import static org.junit.Assert.assertTrue;

/** The home tabs list what the stand-in server holds, and show the code's error when it can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void tabsListTheServersDinnersChefsAndGoods() {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // Moving the pager to a page lets that tab load; waitForText then polls until an expected
        // item shows.
        pager.setCurrentItem(1);
        assertTrue(AppDriver.waitForText(home, "王家小馆", 5000));
        pager.setCurrentItem(2);
        assertTrue(AppDriver.waitForText(home, "秘制辣椒酱", 5000));
    }

    @Test
    public void categoryOpensItsDinners() {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "中国料理", 5000));
        AppDriver.findText(home.getWindow().getDecorView(), "中国料理").performClick();
        Activity catalog = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(catalog, "川味家宴", 5000));
        assertTrue(AppDriver.waitForText(catalog, "周末火锅局", 5000));
        // The second category is clicked on the same home screen, and follow(home) builds the
        // screen that click started.
        AppDriver.findText(home.getWindow().getDecorView(), "西式正餐").performClick();
        assertTrue(AppDriver.waitForText(AppDriver.follow(home), "法式红酒晚餐", 5000));
    }

    @Test
    public void unreachableServerShowsTheNoNetworkMessage() throws Exception {
        // Port 0 asks the system for a free port; closing the socket before use leaves a port
        // nothing listens on, so connections are refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        ApiInterceptor.setServerUrl("http://127.0.0.1:" + closedPort);
        Activity home = AppDriver.start();
        // The expected message is read from the app's own string resource.
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.common_no_network_msg), 5000));
    }
}
