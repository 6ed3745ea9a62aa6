/*
 * Robolectric tests cover creating dinners. They check drafts made from the chef home, publishing
 * and deleting rows of the chef's list, each part editor, the day and time-slot calendars, and the
 * local photo picker. Most tests sign in as tok-chef-3 and open an editor with dinner 205, fetched
 * from the server as the "chefDinner" extra. They then change one part, save it and read the
 * stored dinner back by id. A child screen is started by hand from the intent its parent launched,
 * and the child's result intent is handed back to the parent with receiveResult.
 */
package com.alvorio.com.alvorio.create;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.AmenitiesrelationBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.ui.activity.*;
import com.alvorio.com.alvorio.widget.chooseimage.ImageBrowseActivity;
import com.alvorio.com.alvorio.widget.chooseimage.ImageListActivity;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.andexert.calendarlistview.library.DayPickerView;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static com.alvorio.com.alvorio.create.CreateTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Creating dinners: the chef's list, the seven-part editor and publishing, the time pickers. */
@RunWith(RobolectricTestRunner.class)
public class DinnerEditTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** The prefs object outlives a test, so what a test stored is cleared. */
    @After
    public void clearPrefs() {
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
    }

    /**
     * Converting the stored JSON with Gson gives the bean that the editors expect, so each editor
     * starts from the server's current state of the dinner.
     */
    private static ChefDinnerDetailDataBean dinner(String id) throws Exception {
        JSONObject data = post("/mobile/api/dinner/store/getDinner/" + id, "token=tok-chef-3").getJSONObject("data");
        return new Gson().fromJson(data.toString(), ChefDinnerDetailDataBean.class);
    }

    /**
     * This sends the same request as dinner() but keeps the raw JSON, so any stored field can be
     * checked by name.
     */
    private static JSONObject stored(String id) throws Exception {
        return post("/mobile/api/dinner/store/getDinner/" + id, "token=tok-chef-3").getJSONObject("data");
    }

    private static Intent with(ChefDinnerDetailDataBean d) {
        return new Intent().putExtra("chefDinner", d);
    }

    @Test
    public void fromTheStartTheChefHomeCreatesDinners() throws Exception {
        signIn("tok-chef-3");
        // A current version of 1, set before the app starts, makes it open on the chef home, as
        // the next assertion checks.
        UserPrefs.getInstance(MyApplication.getInstance()).setCurrentVersion(1);
        Activity home = AppDriver.start();
        assertTrue(home instanceof ChelfMainActivity);
        settle();
        click(home, R.id.add_dinner_lin);
        settle();
        Intent editor = next(home);
        assertEquals(CreateDinnerActivity.class.getName(), editor.getComponent().getClassName());
        String id = ((ChefDinnerDetailDataBean) editor.getSerializableExtra("chefDinner")).getId();
        // Adding a dinner creates a draft on the server at once; a status of 0 marks it
        // unpublished.
        assertEquals(0, stored(id).getInt("status"));

        // The flag 2, the one step three sends, makes the chef home open the editor for another
        // new draft, so its id differs from the first.
        ChelfMainActivity again = start(ChelfMainActivity.class, new Intent().putExtra("flag", 2));
        settle();
        assertNotEquals(id, ((ChefDinnerDetailDataBean) next(again).getSerializableExtra("chefDinner")).getId());
    }

    @Test
    public void listRowsPublishAndDelete() throws Exception {
        signIn("tok-chef-3");
        ChelfMainActivity a = start(ChelfMainActivity.class, new Intent());
        assertTrue(AppDriver.waitForText(a, "圣诞特别晚宴", 5000));
        ListView list = (ListView) a.findViewById(R.id.dinner_lv);
        // row() builds a fresh view from the adapter on each call. That is why the row is looked
        // up again after the publish instead of reusing this one.
        View draft = row(list, "205");
        draft.findViewById(R.id.dinner_commit_lin).performClick();
        settle();
        // Publishing from the row changes the stored status from draft to 2.
        assertEquals(2, stored("205").getInt("status"));
        row(list, "205").findViewById(R.id.dinner_delete_lin).performClick();
        settle();
        // Once the dinner is deleted, the server's reply carries code 404 in its JSON.
        assertEquals(404, post("/mobile/api/dinner/store/getDinner/205", "token=tok-chef-3").getInt("code"));
        // Clicking a list row opens the editor for that dinner.
        list.performItemClick(null, 2, 0);
        settle();
        assertEquals(CreateDinnerActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /**
     * row() scans the adapter for the ChelfDinnerData whose id matches and skips items of any
     * other type. It fails the test with an AssertionError if none matches.
     */
    private static View row(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.alvorio.com.alvorio.bean.ChelfDinnerData
                    && id.equals(((com.alvorio.com.alvorio.bean.ChelfDinnerData) item).getId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void completeDinnerIsPublished() throws Exception {
        signIn("tok-chef-3");
        CreateDinnerActivity a = start(CreateDinnerActivity.class, with(dinner("205")));
        // Dinner 205 is seeded complete enough that the publish button starts out enabled.
        assertTrue(a.findViewById(R.id.commit_btn).isEnabled());
        click(a, R.id.commit_btn);
        settle();
        assertTrue(a.isFinishing());
        assertEquals(2, stored("205").getInt("status"));
    }

    private static void pick(Activity a, int id, int item) throws Exception {
        click(a, id);
        // The choice is made through the dialog's ListView, clicking the given position.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, 0);
    }

    @Test
    public void newDinnersCuisineAndFacilitiesShowOnItsPages() throws Exception {
        signIn("tok-chef-3");
        ChelfMainActivity home = start(ChelfMainActivity.class, new Intent());
        settle();
        click(home, R.id.add_dinner_lin);
        ChefDinnerDetailDataBean fresh = (ChefDinnerDetailDataBean) next(home).getSerializableExtra("chefDinner");
        // The new draft from the chef home is edited here, and each pick below opens a list dialog
        // and chooses one position.
        CreateDinnerMsgActivity msg = start(CreateDinnerMsgActivity.class, with(fresh));
        ((EditText) msg.findViewById(R.id.dinner_price_edt)).setText("300");
        pick(msg, R.id.dinner_time_rel, 2);
        pick(msg, R.id.dinner_table_min_rel, 1);
        pick(msg, R.id.dinner_table_max_rel, 5);
        pick(msg, R.id.dinner_style_rel, 4);
        click(msg, R.id.next_btn);
        CreateDinnerAddFacilitieActivity f = start(CreateDinnerAddFacilitieActivity.class, with(fresh));
        GridView grid = (GridView) f.findViewById(R.id.facilitie_gv);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.create_facilitie_selctor_lin).performClick();
        grid.getAdapter().getView(4, null, grid).findViewById(R.id.create_facilitie_selctor_lin).performClick();
        // Save is reached by calling onClick with a null view.
        f.onClick(null);
        settle();

        DinnerDetailActivity detail = start(DinnerDetailActivity.class, new Intent().putExtra("dinnerId", fresh.getId()));
        settle();
        GridView amenities = (GridView) detail.findViewById(R.id.amenities_gridView);
        ArrayList<String> offered = new ArrayList<>();
        for (int i = 0; i < amenities.getAdapter().getCount(); i++) {
            AmenitiesrelationBean a = (AmenitiesrelationBean) amenities.getAdapter().getItem(i);
            if (a.isBool()) {
                offered.add(a.getName());
            }
        }
        // Facility cells 0 and 4 were selected, and the detail page reports exactly these two as
        // offered, in grid order.
        assertEquals(Arrays.asList("适合儿童", "免费Wifi"), offered);
        CreateDinnerMsgActivity again = start(CreateDinnerMsgActivity.class, with(dinner(fresh.getId())));
        // Reopening with the stored dinner shows "西式正餐", the style chosen at position 4 earlier.
        assertEquals("西式正餐", ((TextView) again.findViewById(R.id.dinner_style_text)).getText().toString());
    }

    @Test
    public void titleAndTrafficEditorsSave() throws Exception {
        signIn("tok-chef-3");
        CreateDinnerAddTitleActivity t = start(CreateDinnerAddTitleActivity.class, with(dinner("205")));
        ((EditText) t.findViewById(R.id.dinner_name_edt)).setText("新年家宴");
        click(t, R.id.next_btn);
        settle();
        assertEquals("新年家宴", stored("205").getString("title"));
        // The title screen also returns the updated dinner to its caller as "chefDinner".
        assertNotNull(result(t).getSerializableExtra("chefDinner"));
        CreateDinnerAddTrafficActivity tr = start(CreateDinnerAddTrafficActivity.class, with(dinner("205")));
        ((EditText) tr.findViewById(R.id.dinner_parking_edt)).setText("地下车库");
        tr.onClick(null);
        settle();
        assertEquals("地下车库", stored("205").getString("parking"));
    }

    @Test
    public void detailsEditorChecksAndSaves() throws Exception {
        signIn("tok-chef-3");
        CreateDinnerMsgActivity a = start(CreateDinnerMsgActivity.class, with(dinner("205")));
        ((EditText) a.findViewById(R.id.dinner_price_edt)).setText("");
        click(a, R.id.next_btn);
        // An empty price is refused with a toast before any request is sent.
        assertEquals("价格不能不空", toast());
        ((EditText) a.findViewById(R.id.dinner_price_edt)).setText("450");
        click(a, R.id.next_btn);
        settle();
        // The price is stored as the string "450".
        assertEquals("450", stored("205").getString("price"));
    }

    @Test
    public void facilitiesAndAddressEditorsSave() throws Exception {
        signIn("tok-chef-3");
        CreateDinnerAddFacilitieActivity f = start(CreateDinnerAddFacilitieActivity.class, with(dinner("205")));
        GridView grid = (GridView) f.findViewById(R.id.facilitie_gv);
        // Cell 3 is toggled on dinner 205, after which the stored amenity list holds three ids.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.create_facilitie_selctor_lin).performClick();
        f.onClick(null);
        settle();
        assertEquals(3, stored("205").getJSONArray("amenitiesId").length());

        CreateDinnerAddAddressActivity ad = start(CreateDinnerAddAddressActivity.class, with(dinner("205")));
        click(ad, R.id.select_province_tv);
        // The province picker is a popup window, found through the application's shadow.
        // Submitting it with its default choice stores the area "东城区".
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSubmit).performClick();
        ((EditText) ad.findViewById(R.id.dinner_detail_address_edt)).setText("长安街1号");
        click(ad, R.id.next_btn);
        settle();
        assertEquals("长安街1号", stored("205").getString("addressDetail"));
        assertEquals("东城区", stored("205").getString("area"));
    }

    @Test
    public void menuItemsAndPhotosAreAdded() throws Exception {
        signIn("tok-chef-3");
        CreateDinnerMenuAddImgActivity img = start(CreateDinnerMenuAddImgActivity.class, with(dinner("205")));
        ((GridView) img.findViewById(R.id.select_envir_gv)).performItemClick(null, 0, 0);
        shadowOf(img).receiveResult(next(img), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("http://img.example/m.png"))));
        ((GridView) img.findViewById(R.id.select_envir_gv)).performItemClick(null, 3, 3);
        // Cell 3 opens the gallery, whose pager then holds three pages.
        TouchGalleryActivity gallery = start(TouchGalleryActivity.class, next(img));
        assertEquals(3, ((android.support.v4.view.ViewPager) gallery.findViewById(R.id.mViewPager)).getAdapter().getCount());
        img.onClick(null);
        settle();
        // The save stores all three photos.
        assertEquals(3, stored("205").getJSONArray("image").length());
        GridView grid = (GridView) img.findViewById(R.id.select_envir_gv);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.delete_img).performClick();
        // Deleting one cell leaves two, and the count label reads "图片（2）".
        assertEquals("图片（2）", ((android.widget.TextView) img.findViewById(R.id.envir_picnum_tv)).getText().toString());

        CreateDinnerMenuActivity m = start(CreateDinnerMenuActivity.class, with(dinner("205")));
        ListView list = (ListView) m.findViewById(R.id.menu_item_lv);
        // The last row of the menu list opens the editor for a new item.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        Intent add = next(m);
        CreateDinnerAddMenuItemActivity item = start(CreateDinnerAddMenuItemActivity.class, add);
        ((EditText) item.findViewById(R.id.menu_title_edt)).setText("汤");
        item.onClick(null);
        // A title without content is refused with this toast.
        assertEquals("菜单内容不能为空", toast());
        ((EditText) item.findViewById(R.id.menu_content_edt)).setText("松茸鸡汤");
        item.onClick(null);
        // The item's result intent is handed back to the menu screen that launched it.
        shadowOf(m).receiveResult(add, Activity.RESULT_OK, result(item));
        click(m, R.id.next_btn);
        settle();
        // The new item is stored at index 3 of the menu list, after the existing items.
        assertEquals("松茸鸡汤", stored("205").getJSONArray("menu").getJSONObject(3).getString("content"));
    }

    @Test
    public void dinnerTimesAreAddedByDay() throws Exception {
        signIn("tok-chef-3");
        ChefCustomSelectTimeActivity a = start(ChefCustomSelectTimeActivity.class,
                with(dinner("205")).putExtra("selectTimeType", 1));
        settle();
        // Months here are zero-based, so (2030, 0, 5) is stored as "2030-01-05".
        a.onDayOfMonthSelected(2030, 0, 5);
        Intent day = next(a);
        assertEquals(ChefCustomAddItemTimeActivity.class.getName(), day.getComponent().getClassName());
        ChefCustomAddItemTimeActivity slots = start(ChefCustomAddItemTimeActivity.class, day);
        GridView grid = (GridView) slots.findViewById(R.id.facilitie_gv);
        // Selecting slot cell 20 and saving returns the chosen time to the calendar screen.
        grid.getAdapter().getView(20, null, grid).findViewById(R.id.create_facilitie_selctor_lin).performClick();
        slots.onClick(null);
        shadowOf(a).receiveResult(day, Activity.RESULT_OK, result(slots));
        a.onClick(null);
        settle();
        assertTrue(stored("205").getJSONArray("dinnerTimeList").toString().contains("2030-01-05"));
    }

    @Test
    public void wholeScheduleIsSavedByTheCalendar() throws Exception {
        signIn("tok-chef-3");
        // In March, for example, MONTH is 2, so the picker lists 22 months.
        CreateDinnerSelectTimeActivity a = start(CreateDinnerSelectTimeActivity.class, with(dinner("205")));
        // The months run to December of next year, so December still offers next year's dates.
        assertEquals(24 - Calendar.getInstance().get(Calendar.MONTH),
                ((DayPickerView) a.findViewById(R.id.pickerView)).getAdapter().getItemCount());
        // Month 4 is May, so the day is stored as "2030-05-20".
        a.onDayOfMonthSelected(2030, 4, 20);
        Intent day = next(a);
        CreateDinnerAddItemTimeActivity slots = start(CreateDinnerAddItemTimeActivity.class, day);
        GridView grid = (GridView) slots.findViewById(R.id.facilitie_gv);
        // Slot cell 22 is stored with the time "19:00".
        grid.getAdapter().getView(22, null, grid).findViewById(R.id.create_facilitie_selctor_lin).performClick();
        slots.onClick(null);
        shadowOf(a).receiveResult(day, Activity.RESULT_OK, result(slots));
        a.onClick(null);
        settle();
        assertTrue(stored("205").getJSONArray("dinnerTimeList").toString().contains("\"2030-05-20\",\"time\":\"19:00\""));
    }

    @Test
    public void chefOpenTimesAreSaved() throws Exception {
        signIn("tok-chef-1");
        ChefCustomSelectTimeActivity a = start(ChefCustomSelectTimeActivity.class, new Intent());
        settle();
        a.onDayOfMonthSelected(2030, 1, 1);
        // The slot screen's answer is built by hand here: "isAdd" set, the date, and its times in
        // "dates".
        Intent pick = new Intent().putExtra("isAdd", true).putExtra("date", "2030-02-01")
                .putStringArrayListExtra("dates", new ArrayList<>(Arrays.asList("18:00")));
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, pick);
        a.onClick(null);
        settle();
        // The open time is stored as the date and time joined with seconds, so it reads
        // "2030-02-01 18:00:00".
        assertTrue(post("/mobile/api/customMade/opentime/list", "token=tok-chef-1").toString().contains("2030-02-01 18:00:00"));
    }

    @Test
    public void customTimePickerStartsAtTheFirstBookableDay() throws Exception {
        signIn("tok-user-4");
        CreateDinnerSelectTimeActivity a = start(CreateDinnerSelectTimeActivity.class, new Intent().putExtra("selectTimeType", 1));
        settle();
        // Month 2 is March, so the selected day returns as "2030-03-09" in the "selectData" extra.
        a.onDayOfMonthSelected(2030, 2, 9);
        a.onClick(null);
        assertEquals("2030-03-09", result(a).getStringExtra("selectData"));
    }

    @Test
    public void localPhotoPickerReturnsUpToItsLimit() throws Exception {
        ImageListActivity a = start(ImageListActivity.class, new Intent().putExtra("currentSize", 1)
                .putStringArrayListExtra(ImageListActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList("/sd/a.jpg", "/sd/b.jpg"))));
        GridView grid = (GridView) a.findViewById(R.id.images_gv);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.list_item_cb_click_area).performClick();
        // With "currentSize" 1, only the first check is kept, and the second photo is not added.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.list_item_cb_click_area).performClick();
        click(a, R.id.commit_comment_btn);
        assertEquals(Arrays.asList("/sd/a.jpg"), result(a).getStringArrayListExtra("selectImgs"));

        ImageBrowseActivity b = start(ImageBrowseActivity.class, new Intent().putExtra("currentSize", 1)
                .putStringArrayListExtra(ImageBrowseActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList("/sd/a.jpg", "/sd/b.jpg")))
                .putStringArrayListExtra("select_list", new ArrayList<String>()).putExtra(ImageBrowseActivity.EXTRA_INDEX, 1));
        // The browser opens at index 1, and selecting there returns only "/sd/b.jpg".
        click(b, R.id.image_select_btn);
        click(b, R.id.commit_comment_btn);
        assertEquals(Arrays.asList("/sd/b.jpg"), result(b).getStringArrayListExtra("selectImgs"));

        // Back from the browser with one photo, the caller's limit of two still holds.
        a = start(ImageListActivity.class, new Intent().putExtra("currentSize", 2)
                .putStringArrayListExtra(ImageListActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList("/sd/a.jpg", "/sd/b.jpg", "/sd/c.jpg"))));
        grid = (GridView) a.findViewById(R.id.images_gv);
        grid.performItemClick(null, 0, 0);
        // The browser's answer already holds "/sd/a.jpg", which fills one of the two places.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectImgs", new ArrayList<>(Arrays.asList("/sd/a.jpg"))));
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.list_item_cb_click_area).performClick();
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.list_item_cb_click_area).performClick();
        click(a, R.id.commit_comment_btn);
        // Checking b fills the second place, so checking c is not kept and the list ends as a then
        // b.
        assertEquals(Arrays.asList("/sd/a.jpg", "/sd/b.jpg"), result(a).getStringArrayListExtra("selectImgs"));
    }
}
