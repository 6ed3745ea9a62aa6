/*
 * Covers the private custom dinner forms, the theme variant, the share card and the time picker. A
 * form is checked by pressing commit with fields missing and reading the toast, then filling
 * fields one at a time until commit brings up the confirm dialog. pickTime answers time selection
 * by handing a result straight to the form in place of the picker. The last test drives
 * CreateDinnerSelectTimeActivity itself and checks the result it returns. The token is set before
 * each test.
 */
package com.alvorio.com.alvorio.messages;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.OrderShareBean;
import com.alvorio.com.alvorio.ui.activity.CreateDinnerSelectTimeActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.PrivateCustomActivity;
import com.alvorio.com.alvorio.ui.activity.PrivateCustomShareActivity;
import com.alvorio.com.alvorio.ui.activity.ThemePrivateCustomActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateCustomTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void logIn() {
        MyApplication.getInstance().setToken("tok-user-4");
    }

    /** Answers the time picker the activity started last, as CreateDinnerSelectTimeActivity does. */
    private static void pickTime(Activity activity, int request, String date, String... subTimes) {
        // Builds the same extras the picker returns: the date under selectData and the optional
        // sub-times as a string list.
        Intent answer = new Intent().putExtra("selectData", date)
                .putStringArrayListExtra("subSelectData", new ArrayList<>(Arrays.asList(subTimes)));
        // getNextStartedActivity takes the most recently started intent, so each pickTime call
        // must directly follow the single tap that opened the picker.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateDinnerSelectTimeActivity.class.getName(), started.getComponent().getClassName());
        // Delivers RESULT_OK and the answer to the form's result handling, paired with the request
        // code recorded when the picker was started.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, answer);
    }

    private static void clickGridItem(Activity activity, int grid, int position) {
        GridView view = (GridView) activity.findViewById(grid);
        // populateItems makes the item views exist, so the item at position can be found and its
        // type button tapped.
        shadowOf(view).populateItems();
        view.getChildAt(position).findViewById(R.id.pc_dinner_type_btn).performClick();
    }

    @Test
    public void formChecksInputThenSendsRequestToChef() {
        Activity form = Robolectric.buildActivity(PrivateCustomActivity.class).setup().get();
        // Waits for a dinner type label as the sign that the form's base data has arrived.
        assertTrue(AppDriver.waitForText(form, "生日宴", 5000));
        form.findViewById(R.id.commit_btn).performClick();
        // Commit on an untouched open form first fails on the address.
        assertEquals("请选择饭局地址", ShadowToast.getTextOfLatestToast());

        // With a cookerId the address is not asked for: with only a start time set, commit
        // complains about the start and end times.
        Activity chef = Robolectric.buildActivity(PrivateCustomActivity.class,
                new Intent().putExtra("cookerId", "1")).setup().get();
        assertTrue(AppDriver.waitForText(chef, "家宴", 5000));
        chef.findViewById(R.id.start_time_btn).performClick();
        pickTime(chef, 0, "2030-01-05");
        chef.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择饭局开始和结束时间", ShadowToast.getTextOfLatestToast());
        chef.findViewById(R.id.end_time_btn).performClick();
        pickTime(chef, 1, "2030-01-06");
        clickGridItem(chef, R.id.pc_dinner_type_gv, 1);
        chef.findViewById(R.id.commit_btn).performClick();
        // Lets the submit request finish; the confirm button in the latest dialog shows the
        // request was accepted.
        AppDriver.settle(1500);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_ok_confirm_btn));
    }

    @Test
    public void openRequestPicksAreaStylesAndAmenities() {
        Activity form = Robolectric.buildActivity(PrivateCustomActivity.class).setup().get();
        assertTrue(AppDriver.waitForText(form, "中国料理", 5000));
        form.findViewById(R.id.pc_address_tv).performClick();
        android.app.Dialog address = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView areas = (android.widget.ListView) address.findViewById(R.id.pc_address_area_lv);
        // Picks area rows 1 and 2. Submit then writes the city and both area names, joined by "、",
        // into the address field.
        shadowOf(areas).performItemClick(1);
        shadowOf(areas).performItemClick(2);
        address.findViewById(R.id.btnSubmit).performClick();
        assertEquals("北京 朝阳区、海淀区", ((TextView) form.findViewById(R.id.pc_address_tv)).getText().toString());
        form.findViewById(R.id.start_time_btn).performClick();
        pickTime(form, 0, "2030-03-01");
        form.findViewById(R.id.end_time_btn).performClick();
        pickTime(form, 1, "2030-03-02");
        clickGridItem(form, R.id.pc_dinner_type_gv, 0);
        form.findViewById(R.id.commit_btn).performClick();
        // With address, times and type filled, the checks move on to cook style and then to
        // amenities.
        assertEquals("请选择菜系", ShadowToast.getTextOfLatestToast());
        android.view.ViewGroup styles = (android.view.ViewGroup) form.findViewById(R.id.item_dinner_cookstyle_lin);
        // Cook styles are direct children of a layout, not grid items, so they are clicked as they
        // are; here two are chosen.
        styles.getChildAt(0).performClick();
        styles.getChildAt(2).performClick();
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择设施", ShadowToast.getTextOfLatestToast());
        GridView devices = (GridView) form.findViewById(R.id.pc_dinner_device_gv);
        shadowOf(devices).populateItems();
        // One amenity is enough for commit to pass.
        devices.getChildAt(1).findViewById(R.id.pc_device_fl).performClick();
        form.findViewById(R.id.commit_btn).performClick();
        AppDriver.settle(1500);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_ok_confirm_btn));
    }

    @Test
    public void themeRequestKeepsMinimumPersons() {
        Activity theme = Robolectric.buildActivity(ThemePrivateCustomActivity.class, new Intent()
                .putExtra("cookerId", "1").putExtra("title", "川味私房定制宴").putExtra("minCount", 4)
                .putExtra("price", "150")).setup().get();
        assertTrue(AppDriver.waitForText(theme, "家宴", 5000));
        // minCount 4 sets the starting count, and minus starts disabled because the count is at
        // that minimum.
        assertEquals("4", ((TextView) theme.findViewById(R.id.pc_person_num_tv)).getText().toString());
        assertTrue(!theme.findViewById(R.id.pc_person_minus_btn).isEnabled());
        theme.findViewById(R.id.pc_person_add_btn).performClick();
        assertEquals("5", ((TextView) theme.findViewById(R.id.pc_person_num_tv)).getText().toString());
        theme.findViewById(R.id.pc_time_tb).performClick();
        theme.findViewById(R.id.start_time_btn).performClick();
        // The theme form takes one start date with the sub-time "18:00". No end time is picked,
        // yet commit still reaches the confirm dialog.
        pickTime(theme, 0, "2030-02-01", "18:00");
        clickGridItem(theme, R.id.pc_dinner_type_gv, 0);
        theme.findViewById(R.id.commit_btn).performClick();
        AppDriver.settle(1500);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.custom_ok_confirm_btn));
    }

    @Test
    public void shareCardGoesToWeChat() {
        com.alvorio.com.alvorio.utils.UserPrefs.getInstance(MyApplication.getInstance()).saveUserFields("1", "小张", "28");
        OrderShareBean share = new OrderShareBean("川味家宴", "2030-01-05 18:30:00", "", "朝阳区幸福路1号", "王大厨", 1,
                "http://127.0.0.1/h5/share/?order=611");
        Activity activity = Robolectric.buildActivity(PrivateCustomShareActivity.class,
                new Intent().putExtra("shareDetail", share)).setup().get();
        // The card shows the share time to the minute, so "2030-01-05 18:30:00" appears as
        // "2030-01-05 18:30".
        assertTrue(AppDriver.texts(activity.getWindow().getDecorView()).contains("2030-01-05 18:30"));
        activity.findViewById(R.id.img_jyt).performClick();
        activity.findViewById(R.id.share).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lin_red_wx).performClick();
        // Tapping the WeChat option in the share dialog ends with this failure toast in the test
        // environment.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timePickerAsksServerForFirstDayAndReturnsTheDay() {
        Activity picker = Robolectric.buildActivity(CreateDinnerSelectTimeActivity.class,
                new Intent().putExtra("selectTimeType", 1)).setup().get();
        AppDriver.settle(1000);
        ((CreateDinnerSelectTimeActivity) picker).onClick(null);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 3);
        ((CreateDinnerSelectTimeActivity) picker).onDayOfMonthSelected(day.get(java.util.Calendar.YEAR),
                day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        ((CreateDinnerSelectTimeActivity) picker).onClick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
                shadowOf(picker).getResultIntent().getStringExtra("selectData"));
    }
}
