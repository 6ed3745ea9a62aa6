package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;

import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order tests: a fresh stand-in server, log-in, calls other users make meanwhile. */
public abstract class OrdersTestBase {
    static final String USER = "tok-user-4", OTHER = "tok-user-5", CHEF = "tok-chef-1";

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void resetServer() throws Exception {
        post("/__test__/reset", new HashMap<String, String>());
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        MyApplication.getInstance().setToken(null);
    }

    /** Logs in as the app does after a password log-in: the user saved, the token set. */
    static void loginAs(String phone, String pwd) throws Exception {
        UserInfo info = HttpUtils.parseResponse(HttpUtils.getWithVersion("/user/signin/" + phone + "/" + pwd).execute(), UserInfo.class);
        UserPrefs.getInstance(MyApplication.getInstance()).saveUserInfo(info.getData(), true);
    }

    static JSONObject post(String path, Map<String, String> form) throws Exception {
        return new JSONObject(HttpUtils.postEncodedMap(StandInServerRule.url() + path, form).execute().body().string());
    }

    static JSONObject post(String path, String token, String... kv) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("token", token);
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return post(path, form);
    }

    /** A new unpaid dinner order of the user for the time slot; returns its id. */
    static String dinnerOrder(String token, String dinnerTimeId, int count) throws Exception {
        return post("/eatathome/mobile/api/orders/create", token, "dinnerTimeId", dinnerTimeId, "orderCount", "" + count,
                "remark", "", "code", "").getJSONObject("data").getString("id");
    }

    static void pay(String orderId) throws Exception {
        post("/__test__/pay/" + orderId, new HashMap<String, String>());
    }

    /** Tops up the user's wallet: a charge order paid through the test hook. */
    static void fundWallet(String token, String money) throws Exception {
        pay(post("/mobile/apiv2/wallet/createChargeOrder", token, "money", money).getJSONObject("data").getString("outTradeNo"));
    }

    static String status(String token, String orderId) throws Exception {
        return post("/mobile/api/orders/detail", token, "orderId", orderId).getJSONObject("data").getString("status");
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent.setClass(MyApplication.getInstance(), c)).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so none stays registered (EventBus) for the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself
            }
        }
        opened.clear();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
