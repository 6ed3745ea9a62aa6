/*
 * Walks a diner through sign-up and through a custom request to a chef, each starting from the
 * launcher with the server reset and no saved login. The home helper opens the person tab and
 * clicks the login status view; with a phone it also logs in, and with null it leaves the started
 * login screen for the caller to follow. Time-driven screens are moved on with pass, which
 * alternates real waiting for replies with advancing the main looper's clock, and tapDay finds a
 * calendar day cell by reflection.
 */
package com.alvorio.com.alvorio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.TastePreferenceActivity;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A diner's journeys from the app's start, following what the screens open. */
@RunWith(RobolectricTestRunner.class)
public class DinerJourneyTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void loggedOut() throws Exception {
        HttpUtils.postEncodedMap(StandInServerRule.url() + "/__test__/reset", new HashMap<String, String>()).execute();
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        MyApplication.getInstance().setToken(null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Activity home(String phone, String pwd) {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        home.findViewById(R.id.tab_person).performClick();
        home.findViewById(R.id.login_status_tv).performClick();
        // With a null phone the login intent is left unread, so the caller's follow(home) builds
        // the login screen.
        if (phone != null) {
            Activity login = AppDriver.follow(home);
            type(login, R.id.name_edt, phone);
            type(login, R.id.pwd_edt, pwd);
            login.findViewById(R.id.login_btn).performClick();
            AppDriver.settle(1500);
        }
        return home;
    }

    @Test
    public void signingUpFromTheDrawerShowsTheNewUserThere() throws Exception {
        Activity home = home(null, null);
        Activity login = AppDriver.follow(home);
        login.findViewById(R.id.tv_reg).performClick();
        Activity reg = AppDriver.follow(login);
        type(reg, R.id.name_edt, "13700000009");
        reg.findViewById(R.id.vertify_tv).performClick();
        // Clicking the verify button asks the server for a code; it is then read back from the
        // server's test path and typed into pwd_edt, the code field of this screen.
        AppDriver.settle(1000);
        type(reg, R.id.pwd_edt, HttpUtils.parseResponse(HttpUtils.getWithVersion("/__test__/code/13700000009").execute(),
                VertifyBean.class).getData());
        reg.findViewById(R.id.reg_btn).performClick();
        AppDriver.settle(1000);
        Activity detail = AppDriver.follow(reg);
        type(detail, R.id.name_edt, "新食客");
        type(detail, R.id.pwd_edt, "secret1");
        type(detail, R.id.reply_pwd_edt, "secret1");
        // The finish button is located by its text rather than by an id.
        AppDriver.findText(detail.getWindow().getDecorView(), "完成").performClick();
        AppDriver.settle(1500);
        Activity profile = AppDriver.follow(detail);
        profile.findViewById(R.id.reg_btn).performClick();
        AppDriver.settle(1500);
        ((TastePreferenceActivity) AppDriver.follow(profile)).onClick(null);
        AppDriver.settle(1000);
        // Back on the same home instance, the login status view must be hidden and the person
        // panel shown with the new name.
        assertEquals(View.GONE, home.findViewById(R.id.login_status_tv).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.person_msg).getVisibility());
        assertEquals("新食客", ((android.widget.TextView) home.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void aCustomRequestToAChefIsListedAndCanBeCancelled() throws Exception {
        Activity home = home("13900000004", "eat123");
        home.findViewById(R.id.dingdan_rel).performClick();
        Activity orders = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(orders, "Anna的餐桌", 5000));
        orders.findViewById(R.id.rel_order_item).performClick();
        Activity detail = AppDriver.follow(orders);
        AppDriver.settle(1500);
        detail.findViewById(R.id.rl_order_detail).performClick();
        Activity chef = AppDriver.follow(detail);
        assertTrue(AppDriver.waitForText(chef, "点我定制", 5000));
        chef.findViewById(R.id.shop_detail_custom_btn).performClick();
        Activity wizard = AppDriver.follow(chef);
        // Passes four seconds of looper time so the wizard's timed steps run before its calendar
        // is used.
        pass(4);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // The target day is three days after today; tapDay returns false if that day's cell is
        // missing or disabled.
        assertTrue(tapDay(wizard.getWindow().getDecorView(), CalendarDay.from(day)));
        GridView grid = (GridView) wizard.findViewById(R.id.pc_dinner_type_gv);
        // populateItems makes the GridView create its item views, without which getChildAt(1)
        // would be null.
        shadowOf(grid).populateItems();
        grid.getChildAt(1).findViewById(R.id.pc_select_time_btn).performClick();
        // Three presses of lin_pc_pre, each with two seconds of passed time, step through the rest
        // of the wizard to the confirmation text.
        for (int i = 0; i < 3; i++) {
            wizard.findViewById(R.id.lin_pc_pre).performClick();
            pass(2);
        }
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("客服将在2小时内与您联系"));
        home.findViewById(R.id.tab_order).performClick();
        assertTrue(AppDriver.waitForText(home, "取消定制", 5000));
        home.findViewById(R.id.fragment_container).findViewById(R.id.rel_order_item).performClick();
        assertTrue(AppDriver.waitForText(AppDriver.follow(home), "待厨师接单", 5000));
        home.findViewById(R.id.jingxing_order_lin).performClick();
        assertTrue(AppDriver.waitForText(AppDriver.follow(home), "取消定制", 5000));
        AppDriver.findText(home.findViewById(R.id.home_container), "取消定制").performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        home.findViewById(R.id.cancel_fl).performClick();
        assertTrue(AppDriver.waitForText(home, "待厨师接单", 5000));
    }

    private static void pass(long seconds) {
        // Runs seconds * 4 rounds of 100 ms real waiting plus 250 ms of looper time; pass(2) gives
        // eight rounds, about 0.8 s real and 2 s on the looper clock.
        for (int i = 0; i < seconds * 4; i++) {
            AppDriver.settle(100);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean tapDay(View view, CalendarDay day) throws Exception {
        // A cell is matched by the simple class name DayView, and its date is read through its
        // public getDate method by reflection.
        if (view.getClass().getSimpleName().equals("DayView")) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            // Only an enabled cell whose date equals the target is clicked; the search is
            // depth-first and stops at the first match.
            if (day.equals(getDate.invoke(view)) && view.isEnabled()) {
                view.performClick();
                return true;
            }
        }
        // The instanceof check is part of the loop condition, so a view that is not a group skips
        // the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapDay(((ViewGroup) view).getChildAt(i), day)) {
                return true;
            }
        }
        return false;
    }
}
