/*
 * Walks NewPrivateCustomActivity, a stepped wizard, from choosing a day and a dinner type to the
 * final contact text. With no extras the wizard has three steps and asks for cook styles. With
 * cookerId 1 and pcStatus 1 it has two steps and a person count instead. Each test moves time
 * forward with pass so that replies and screen changes settle. chooseDayAndNext picks a day three
 * days ahead and the second dinner type, then presses next. The token set before each test makes
 * every run act as the same user.
 */
package com.alvorio.com.alvorio.messages;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.NewPrivateCustomActivity;
import com.alvorio.com.alvorio.utils.SharedPrefsUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomWizardTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void logIn() {
        // Sets the token directly instead of going through the login screen, so every test here
        // runs as one user.
        MyApplication.getInstance().setToken("tok-user-4");
    }

    /**
     * Each round settles for 100 ms and then idles the main looper by 250 ms, four rounds per
     * requested second, so pass(4) runs 16 rounds.
     */
    private static void pass(long seconds) {
        for (int i = 0; i < seconds * 4; i++) {
            AppDriver.settle(100);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps the calendar's day view for the date. */
    private static boolean tapDay(View view, CalendarDay day) throws Exception {
        // Finds calendar day cells by their simple class name and reads each cell's date through
        // getDate by reflection, because the cell type is not referenced here directly.
        if (view.getClass().getSimpleName().equals("DayView")) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            // A disabled cell is skipped even when its date matches, so a date outside the
            // selectable range makes the whole search return false.
            if (day.equals(getDate.invoke(view)) && view.isEnabled()) {
                view.performClick();
                return true;
            }
        }
        // Searches depth-first and stops at the first match, so at most one day is clicked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapDay(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tapGrid(Activity activity, int grid, int position, int button) {
        GridView view = (GridView) activity.findViewById(grid);
        // populateItems makes the grid create its item views from the adapter, so getChildAt can
        // find the item at position.
        shadowOf(view).populateItems();
        view.getChildAt(position).findViewById(button).performClick();
    }

    private static void chooseDayAndNext(Activity wizard) throws Exception {
        // Three days from today, so the 30th of a 31-day month gives the 2nd of the next month, a
        // date in the future.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        assertTrue(tapDay(wizard.getWindow().getDecorView(), CalendarDay.from(day)));
        // Both grids use pc_select_time_btn inside their items, so tapGrid serves the type grid
        // here and the style grid later.
        tapGrid(wizard, R.id.pc_dinner_type_gv, 1, R.id.pc_select_time_btn);
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(1);
    }

    @Test
    public void openRequestChoosesCookStyles() throws Exception {
        Activity wizard = Robolectric.buildActivity(NewPrivateCustomActivity.class).setup().get();
        pass(4);
        chooseDayAndNext(wizard);
        // "2/3" shows that the open request has three steps and is now on the second.
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("2/3"));
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(1);
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        // With nothing chosen on that page, pressing next only shows this toast and the page
        // stays.
        assertEquals("请选择饭局类型", ShadowToast.getTextOfLatestToast());
        // Picking the first cook style is what lets the following next press go through.
        tapGrid(wizard, R.id.pc_dinner_cookstyle_gv, 0, R.id.pc_select_time_btn);
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(1);
        // The chosen style's name must appear on the page that follows.
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("中国料理"));
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(2);
        // The submit reply needs the two-second pass before this final text shows.
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("客服将在2小时内与您联系"));
    }

    @Test
    public void chefRequestGoesThroughTheStepsToTheCountdown() throws Exception {
        FragmentActivity wizard = (FragmentActivity) Robolectric.buildActivity(NewPrivateCustomActivity.class,
                new Intent().putExtra("cookerId", "1").putExtra("pcStatus", 1)).setup().get();
        pass(4);
        // the start page stored the launch image, and the first step shows once the base info arrived
        assertTrue(SharedPrefsUtils.getInstance(MyApplication.getInstance()).getString("private_start_page_img", "")
                .endsWith("/img/launch.png"));
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("1/2"));

        wizard.findViewById(R.id.lin_pc_pre).performClick();
        // Pressing next before any day is chosen is refused with this toast.
        assertEquals("请选择饭局时间", ShadowToast.getTextOfLatestToast());
        chooseDayAndNext(wizard);
        // After the day step the chef request shows "2/2", one step fewer than the open request.
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("2/2"));

        // One tap on add, after which the test expects "5" on the following page.
        wizard.findViewById(R.id.pc_person_add_btn).performClick();
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(1);
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("5"));
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(2);
        assertTrue(AppDriver.texts(wizard.getWindow().getDecorView()).contains("客服将在2小时内与您联系"));
    }
}
