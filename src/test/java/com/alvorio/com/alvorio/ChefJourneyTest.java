/*
 * Runs one chef-and-diner round trip against the local server: a diner account becomes a chef and
 * publishes a dinner, a second account books and pays for it, and the chef confirms the order.
 * Simple screens are driven through their views, while results of child screens are fed back with
 * receiveResult and the dinner's details are written with direct POSTs. Each click is followed by
 * a settle so background requests answer before the next step. The token in MyApplication is
 * shared state: logIn sets it and post sends it with every request.
 */
package com.alvorio.com.alvorio;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.ui.activity.*;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The chef side as one whole: a new chef publishes a dinner; a diner books it and writes to the chef. */
@RunWith(RobolectricTestRunner.class)
public class ChefJourneyTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @After
    public void clearPrefs() {
        // Clearing the prefs after the test keeps its saved login out of later tests.
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
    }

    /** Logs in through the log-in screen, which signs in to the chat too. */
    private static void logIn(String phone, String password) {
        // LoginActivity is built directly with a loginFlag extra of 1 instead of being reached by
        // navigation.
        Activity login = open(LoginActivity.class, new Intent().putExtra("loginFlag", 1));
        ((EditText) login.findViewById(R.id.name_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd_edt)).setText(password);
        click(login, R.id.login_btn);
    }

    /**
     * Sends a synchronous form POST and parses the reply body as a JSON object; kv is read in
     * pairs, key then value, so post(p, "dinnerId", "7") sends the token and dinnerId=7, and an
     * odd count throws on the last key.
     */
    private static JSONObject post(String path, String... kv) throws Exception {
        HashMap<String, String> form = new HashMap<>();
        // The token is put first, so a kv pair named token would replace it; a null token is sent
        // as the text null.
        form.put("token", String.valueOf(MyApplication.getInstance().getToken()));
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return new JSONObject(HttpUtils.postEncodedMap(StandInServerRule.url() + path, form).execute().body().string());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.settle(1000);
    }

    private static Intent next(Activity a) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next one in the queue.
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void newChefsDinnerIsBookedAndConfirmedInTheOrdersTab() throws Exception {
        // This class has no @Before, so the reset is done inside the test.
        post("/__test__/reset");
        logIn("13900000005", "eat456");
        Activity home = AppDriver.start();
        click(home, R.id.tab_person);
        click(home, R.id.go_chelf_btn);
        CreateChelfMainActivity intro = (CreateChelfMainActivity) AppDriver.follow(home);
        // The intro's handler is called directly with a null view in place of a button click.
        intro.createChelf(null);
        Activity person = AppDriver.follow(intro);
        AppDriver.settle(1000);
        click(person, R.id.alter_haroscope_rel);
        // Picks the item at index 4 of the list dialog that the horoscope row opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        click(person, R.id.next_btn);
        Activity shop = AppDriver.follow(person);
        click(shop, R.id.add_menu_btn);
        // Answers the picker started by add_menu_btn with an image URL, as if that screen had
        // returned it.
        shadowOf(shop).receiveResult(next(shop), Activity.RESULT_OK, new Intent().putExtra("img", "http://img.example/c.png"));
        ((EditText) shop.findViewById(R.id.add_menu_name_edt)).setText("林家菜");
        click(shop, R.id.add_menu_label_rel);
        shadowOf(shop).receiveResult(next(shop), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("labels", new ArrayList<>(Arrays.asList("家常"))));
        ((GridView) shop.findViewById(R.id.chef_data_gv)).performItemClick(null, 0, 0);
        shadowOf(shop).receiveResult(next(shop), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("http://img.example/e.png"))));
        ((EditText) shop.findViewById(R.id.add_menu_intro_edt)).setText("小林的家宴");
        click(shop, R.id.next_btn);
        Activity done = AppDriver.follow(shop);
        click(done, R.id.create_dinner_btn);
        Activity chef = AppDriver.follow(done);
        AppDriver.settle(1500);
        // The dinner id is read from the dinner bean that the chef screen passes to the screen it
        // starts after loading.
        String id = ((ChefDinnerDetailDataBean) next(chef).getSerializableExtra("chefDinner")).getId();

        // what the dinner editors save
        String base = "/mobile/api/dinner/store/update/";
        post(base + "dinnerBaseInfo", "dinnerId", id, "title", "林家小宴", "introduce", "家常菜");
        // All form values are strings; this sets a price of 88 and a seat count of 1 to 6.
        post(base + "dinnerAttribute", "dinnerId", id, "price", "88", "type", "1", "minCount", "1", "maxCount", "6");
        post(base + "menuAndImage", "dinnerId", id, "data", "{\"image\":[{\"imageurl\":\"http://img.example/m.png\"}],\"menu\":[]}");
        post(base + "dinnerTime", "dinnerId", id, "data", "{\"dinnerTime\":[{\"date\":\"2027-01-20\",\"time\":\"18:00\"}]}");
        // Starting again from the launcher reloads the chef's dinner list, which must now show the
        // new title.
        chef = AppDriver.start();
        assertTrue(AppDriver.waitForText(chef, "林家小宴", 5000));
        click(chef, R.id.dinner_commit_lin);
        // After the commit, the server must report the dinner's status as 2.
        assertEquals(2, post("/mobile/api/dinner/store/getDinner/" + id).getJSONObject("data").getInt("status"));

        logIn("13900000004", "eat123");
        Activity dinner = open(DinnerDetailActivity.class, new Intent().putExtra("dinnerId", id));
        assertTrue(AppDriver.waitForText(dinner, "林家小宴", 5000));
        click(dinner, R.id.buy_bottom_lin);
        Activity form = AppDriver.follow(dinner);
        click(form, R.id.order_submit);
        Intent pay = next(form);
        // The order id comes from the order bean passed to the pay screen, which is never opened.
        String orderId = ((DinnerCreateOrderBean_v.DinnerCreateOrderBeanData) pay.getSerializableExtra("dinnerCreateOrderBean_v")).id;
        // Marks the order paid through the test server's pay path instead of the payment screen.
        post("/__test__/pay/" + orderId);

        logIn("13900000005", "eat456");
        chef = AppDriver.start();
        click(chef, R.id.tab_chelf_order);
        assertTrue(AppDriver.waitForText(chef, "已支付", 5000));
        click(chef, R.id.commit_order_btn);
        assertTrue(AppDriver.waitForText(chef, "已确认", 5000));
        // The server returns the confirmed order's status as the string 1, not a number.
        assertEquals("1", post("/mobile/api/orders/detail", "orderId", orderId).getJSONObject("data").getString("status"));
    }
}
