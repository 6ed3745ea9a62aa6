package com.alvorio.com.alvorio.create;

import android.app.Activity;
import android.content.Intent;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the chef set-up and dinner editor tests. */
class CreateTestSupport {

    /** Puts the server's seed data back and signs in with the token. */
    static void signIn(String token) throws Exception {
        // The reset comes first, so the seed data is back before the app uses the new token.
        // Clearing the preferences next drops anything an earlier test stored.
        post("/__test__/reset", "");
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        MyApplication.getInstance().setToken(token);
    }

    /** Posts a form to the stand-in server and returns the reply's JSON. */
    static JSONObject post(String path, String form) throws Exception {
        // Each call opens a fresh connection. The token travels inside the form, not through the
        // app's session.
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServerRule.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        // The "\\A" delimiter makes the Scanner return the whole body as one token. An empty body
        // makes next() throw NoSuchElementException.
        return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /** Lets the app's requests finish and their results reach the main thread. */
    static void settle() throws Exception {
        // The app's OkHttp client is a private static field of HttpUtils, reached by reflection to
        // read its dispatcher.
        Field field = HttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) field.get(null)).getDispatcher();
        long end = System.currentTimeMillis() + 10000;
        // The loop ends after three 100 ms rounds in a row with no running call, and any busy
        // round resets the count to 0. For example, busy, idle, idle, idle ends after four rounds.
        // Reaching the 10 s limit just returns without failing.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            AppDriver.settle(100);
            quiet = dispatcher.getRunningCallCount() == 0 ? quiet + 1 : 0;
        }
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setClass points the intent at the requested activity, and setup() runs its lifecycle
        // through to resumed and visible.
        return Robolectric.buildActivity(c, intent.setClass(MyApplication.getInstance(), c)).setup().get();
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent result(Activity a) {
        // This is the intent passed to setResult; it is null if the screen set none.
        return shadowOf(a).getResultIntent();
    }
}
