/*
 * Gives the account tests shared steps that run against the server from StandInServerRule.
 * resetServer clears that server and the saved user both before and after each test. loginAs and
 * codeSentTo call the server through the app's own HttpUtils. open, type and click drive
 * Robolectric activities. Results that arrive later are awaited with waitFor, which polls a
 * condition while idling the main looper; waitForToast, waitForStart and logInOnScreen are built
 * on it.
 */
package com.alvorio.com.alvorio.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: a fresh stand-in server, log-in, SMS codes, waiting. */
public abstract class AccountTestBase {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Running on both sides of a test means each test starts from a reset server and an empty
     * UserPrefs, and leaves neither dirty for the next test.
     */
    @Before
    @After
    public void resetServer() throws Exception {
        post("/__test__/reset");
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
    }

    /**
     * OkHttp needs a body for a POST, so a dummy form field x=1 is sent. The call is synchronous,
     * and the raw response text is returned for callers to check with contains.
     */
    static String post(String path) throws Exception {
        Request r = new Request.Builder().url(StandInServerRule.url() + path)
                .post(new FormEncodingBuilder().add("x", "1").build()).build();
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    /** Logs in as the app does after a password log-in: the user saved, the token set. */
    static void loginAs(String phone, String pwd) throws Exception {
        // Phone and password go into the URL path unencoded, and the answer is parsed by the same
        // HttpUtils code the app uses.
        UserInfo info = HttpUtils.parseResponse(HttpUtils.getWithVersion("/user/signin/" + phone + "/" + pwd).execute(), UserInfo.class);
        // Saving the parsed user is what makes token() return that user's session token
        // afterwards, as the tests then assert.
        UserPrefs.getInstance(MyApplication.getInstance()).saveUserInfo(info.getData(), true);
    }

    /** The SMS code the stand-in server last sent to the phone. */
    static String codeSentTo(String phone) throws Exception {
        // Reads the code from the server's test-only path; it comes back in the data field of a
        // VertifyBean.
        return HttpUtils.parseResponse(HttpUtils.getWithVersion("/__test__/code/" + phone).execute(), VertifyBean.class).getData();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setClass fills in the component, so callers can pass a bare Intent carrying only extras,
        // or one captured by waitForStart. setup runs create, start and resume before the activity
        // is returned.
        return Robolectric.buildActivity(c, intent.setClass(MyApplication.getInstance(), c)).setup().get();
    }

    static <T extends Activity> T open(Class<T> c) {
        return open(c, new Intent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Logs in on the log-in screen with phone and password, and waits until the screen closes. */
    static void logInOnScreen(final Activity login, String phone, String pwd) throws Exception {
        type(login, R.id.name_edt, phone);
        type(login, R.id.pwd_edt, pwd);
        click(login, R.id.login_btn);
        // Success is detected by the screen finishing. A refused log-in leaves the screen open, so
        // waitFor fails after five seconds.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /**
     * Checks the condition first, so one that is already true returns at once. Otherwise it loops
     * about every 20 ms for up to 5000 ms: idling the main looper runs callbacks posted by network
     * responses, and the sleep lets background threads progress. Past the deadline, assertTrue
     * fails with "timed out".
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Takes started intents one at a time from the shadow's queue until one targets c. Intents for
     * other classes are dropped from the queue along the way. The one-element array lets the
     * anonymous Callable hand the match back out.
     */
    static Intent waitForStart(final Activity from, final Class<?> c) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = shadowOf(from).getNextStartedActivity();
                if (i != null && i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    static String token() {
        // The tests expect null here after a sign-out or a refused log-in.
        return MyApplication.getInstance().getToken();
    }
}
