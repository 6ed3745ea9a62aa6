/*
 * Drives the app from its launcher through journeys that cross areas, against the local server
 * that StandInServerRule starts and points the app at before each test. Each test starts with
 * AppDriver.start, clicks views by id, and uses AppDriver.follow to build whichever activity the
 * previous screen last started, so clicks and follows must come in the app's own navigation order.
 * Screen contents are checked with waitForText and texts, which run the main looper while
 * background requests answer. The @Before step resets the server and clears the stored login, so
 * every test begins logged out.
 */
package com.alvorio.com.alvorio;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.ui.activity.ChelfMainActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ThemeActivityActivity;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Journeys across areas from the app's start, clicking what the screens show and following what they open. */
@RunWith(RobolectricTestRunner.class)
public class AppJourneyTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void loggedOut() throws Exception {
        // execute() runs the reset request synchronously, so the server is reset before the app is
        // started.
        HttpUtils.postEncodedMap(StandInServerRule.url() + "/__test__/reset", new java.util.HashMap<String, String>()).execute();
        // Both the saved user info and the application's in-memory token are cleared, so the
        // launcher start sees no logged-in user.
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        MyApplication.getInstance().setToken(null);
    }

    private static void logIn(Activity login, String phone, String pwd) {
        ((EditText) login.findViewById(R.id.name_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edt)).setText(pwd);
        // The login request runs in the background; settle(1500) gives its reply time to reach the
        // main thread before the caller checks whether the login screen finished.
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.settle(1500);
    }

    /** The row of the Choice list that shows the text. */
    private static View choiceRow(Activity home, String text) {
        // getChildCount counts only the rows currently laid out, so a row scrolled out of view is
        // not found and the method throws.
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rl_choice);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.rel_main);
            if (row != null && AppDriver.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void loggedInFromTheDrawerABookedChoiceDinnerIsListedInTheOrdersTab() {
        Activity home = AppDriver.start();
        // Waiting for the seeded Choice text makes sure the home list has loaded before any tab is
        // clicked.
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        home.findViewById(R.id.tab_person).performClick();
        home.findViewById(R.id.login_status_tv).performClick();
        Activity login = AppDriver.follow(home);
        logIn(login, "13900000005", "eat456");
        // A successful login finishes the login screen; home is the same instance and stays
        // usable.
        assertTrue(login.isFinishing());
        home.findViewById(R.id.tab_order).performClick();
        // Logged in with no orders yet, the orders tab shows its empty-state text.
        assertTrue(AppDriver.waitForText(home, "暂无订单", 5000));
        home.findViewById(R.id.tab_home).performClick();
        // The short settle lets the home tab switch back before its container is read.
        AppDriver.settle(300);
        assertTrue(AppDriver.texts(home.findViewById(R.id.home_container)).contains("粤式早茶"));

        choiceRow(home, "粤式早茶").performClick();
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(detail, "立即预订", 5000));
        detail.findViewById(R.id.buy_bottom_lin).performClick();
        Activity form = AppDriver.follow(detail);
        form.findViewById(R.id.order_submit).performClick();
        // The order is created by a background request, so the pay screen is only started after it
        // answers.
        AppDriver.settle(1500);
        Activity pay = AppDriver.follow(form);
        assertTrue(AppDriver.waitForText(pay, "确认支付", 3000));
        // Backing out of payment leaves the new order unpaid.
        pay.onBackPressed();

        home.findViewById(R.id.tab_order).performClick();
        home.findViewById(R.id.cancel_fl).performClick();
        // Switching the orders filter to cancel_fl and then no_going_fl makes the list reload
        // under the no_going_fl filter, where the new order is expected.
        home.findViewById(R.id.no_going_fl).performClick();
        assertTrue(AppDriver.waitForText(home, "饭局名称：粤式早茶", 5000));
        List<String> texts = AppDriver.texts(home.findViewById(R.id.home_container));
        // texts keeps layout order, so the text right before the order's name line is that order's
        // status; if the name is at index 5, index 4 must read 待支付.
        assertEquals("待支付", texts.get(texts.indexOf("饭局名称：粤式早茶") - 1));
    }

    @Test
    public void chefModeFromTheDrawerFinishesTheOpenScreens() throws Exception {
        // Signs in straight over HTTP and saves the returned user data, so the app starts already
        // logged in without the login screen.
        UserInfo info = HttpUtils.parseResponse(HttpUtils.getWithVersion("/user/signin/13800000001/chef123").execute(), UserInfo.class);
        UserPrefs.getInstance(MyApplication.getInstance()).saveUserInfo(info.getData(), true);
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        choiceRow(home, "粤式早茶").performClick();
        Activity detail = AppDriver.follow(home);
        home.findViewById(R.id.tab_person).performClick();
        AppDriver.settle(500);
        home.findViewById(R.id.go_chelf_btn).performClick();
        // Clicking the chef-mode button must start ChelfMainActivity and finish home and the
        // detail screen opened from it.
        assertEquals(ChelfMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void campaignBannerListsDinnersAndThemeDinnersWithTheirUnitAndDates() {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) home.findViewById(R.id.image_pager);
        ((View) banners.getAdapter().instantiateItem(new android.support.v4.view.ViewPager(home), 0)).performClick();
        Activity campaign = AppDriver.follow(home);
        assertTrue(campaign instanceof ThemeActivityActivity);
        assertTrue(AppDriver.waitForText(campaign, "川味私房定制宴", 5000));
        List<String> texts = AppDriver.texts(campaign.getWindow().getDecorView());
        int theme = texts.indexOf("川味私房定制宴");
        // A row's texts follow its layout: the unit price comes one after the title and the date
        // text three after it.
        assertEquals("150元/人", texts.get(theme + 1));
        // A theme dinner's date text must be a range of two-digit months and days, such as
        // 01月20日-01月25日; the plain dinner's date text checked next has no dash.
        assertTrue(texts.get(theme + 3), texts.get(theme + 3).matches("\\d\\d月\\d\\d日-\\d\\d月\\d\\d日"));
        assertFalse(texts.get(texts.indexOf("川味家宴") + 3).contains("-"));
    }

    @Test
    public void aReviewedOrderFromTheOrdersTabOffersNoSecondReview() throws Exception {
        UserInfo info = HttpUtils.parseResponse(HttpUtils.getWithVersion("/user/signin/13900000004/eat123").execute(), UserInfo.class);
        UserPrefs.getInstance(MyApplication.getInstance()).saveUserInfo(info.getData(), true);
        Activity home = AppDriver.start();
        home.findViewById(R.id.tab_order).performClick();
        // Switches the orders tab to its complete_fl filter, where the reviewed order's status
        // text is expected.
        home.findViewById(R.id.complete_fl).performClick();
        assertTrue(AppDriver.waitForText(home, "已评价", 5000));
        // findViewById returns the first matching order row inside the fragment container.
        home.findViewById(R.id.fragment_container).findViewById(R.id.rel_order_item).performClick();
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(detail, "订单编号：601", 5000));
        assertFalse(AppDriver.texts(detail.getWindow().getDecorView()).contains("立即评价"));
    }
}
