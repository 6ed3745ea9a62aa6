package com.alvorio.com.alvorio.create;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.MyApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the chef set-up and dinner editor tests. */
class CreateTestSupport {

    /** Puts the server's seed data back and signs in with the token. */
    static void signIn(String token) throws Exception {
        post("/__test__/reset", "");
        MyApplication.getInstance().setToken(token);
    }

    /** Posts a form to the stand-in server and returns the reply's JSON. */
    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServerRule.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClass(MyApplication.getInstance(), c)).setup().get();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        AppDriver.settle(300);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent result(Activity a) {
        return shadowOf(a).getResultIntent();
    }
}
