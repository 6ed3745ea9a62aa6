/*
 * Exercises the "me" drawer and profile pages. PersonFragment is hosted in a bare
 * FragmentActivity, and its text views are polled until data loaded after loginAs appears. Sending
 * the local broadcast "com.alvorio.alterUser" after switching user makes the fragment refresh.
 * Other tests open PersonMsgCenterActivity for another user's id and check the extras it passes to
 * MyCollectionActivity, or drive the app from its start through AppDriver.
 */
package com.alvorio.com.alvorio.account;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.ChelfMainActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.MyCollectionActivity;
import com.alvorio.com.alvorio.ui.activity.PersonMsgCenterActivity;
import com.alvorio.com.alvorio.ui.fragment.PersonFragment;
import com.alvorio.com.alvorio.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonPagesTest extends AccountTestBase {

    private static FragmentActivity hostPersonFragment() {
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns; android.R.id.content is the activity's root content container.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonFragment()).commitNow();
        return host;
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void meDrawerShowsCountsAndOpensTheChefMode() throws Exception {
        loginAs("13900000004", "eat123");
        final FragmentActivity host = hostPersonFragment();
        // The count of "1" arrives from the server after the fragment is created. Waiting for it
        // first means the name and the button text are checked only once loading has finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(text(host, R.id.tv_saved_dinner_count));
            }
        });
        assertEquals("小张", text(host, R.id.name_tv));
        assertEquals("成为主厨人", text(host, R.id.go_chelf_btn));

        loginAs("13800000001", "chef123");
        // loginAs has already switched the saved user to the chef account, and the broadcast tells
        // the fragment to reload. Idling the main looper delivers it before the asserts run.
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("com.alvorio.alterUser"));
        ShadowLooper.idleMainLooper();
        assertEquals("王大厨", text(host, R.id.name_tv));
        Button chef = (Button) host.findViewById(R.id.go_chelf_btn);
        assertEquals("切换为主厨模式", chef.getText().toString());
        chef.performClick();
        waitForStart(host, ChelfMainActivity.class);
        // A current version of 1 marks chef mode; after a plain log-in, SignOutAndFeedbackTest
        // expects 0.
        assertEquals(1, UserPrefs.getInstance(MyApplication.getInstance()).getCurrentVersion());
    }

    @Test
    public void meDrawerWithoutLoginOffersLogin() throws Exception {
        FragmentActivity host = hostPersonFragment();
        click(host, R.id.login_status_tv);
        // getIntExtra defaults to 0 here, so a missing loginFlag fails the assert.
        assertEquals(1, waitForStart(host, LoginActivity.class).getIntExtra("loginFlag", 0));
    }

    @Test
    public void anotherUsersProfile() throws Exception {
        loginAs("13900000004", "eat123");
        final PersonMsgCenterActivity center = open(PersonMsgCenterActivity.class, new Intent().putExtra("userId", "2"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "李师傅".equals(((TextView) center.findViewById(R.id.username_tv)).getText().toString());
            }
        });
        assertEquals("女", ((TextView) center.findViewById(R.id.user_sex_tv)).getText().toString());
        assertEquals("甜点师", ((TextView) center.findViewById(R.id.tv_vocation)).getText().toString());
        // Calls onClick directly with the row view rather than performClick. The expected extras
        // are index 1, isOtherUser true and the viewed user's id "2".
        center.onClick(center.findViewById(R.id.rel_collection_diet));
        Intent collection = waitForStart(center, MyCollectionActivity.class);
        assertEquals(1, collection.getIntExtra("index", 0));
        assertTrue(collection.getBooleanExtra("isOtherUser", false));
        assertEquals("2", collection.getStringExtra("userId"));
    }

    @Test
    public void fromTheStartTheDrawerLeadsToLogin() throws Exception {
        // Starts from the activity AppDriver.start returns, taps the person tab and then the
        // log-in label. The test expects the activity AppDriver.follow returns to be
        // LoginActivity.
        android.app.Activity home = AppDriver.start();
        click(home, R.id.tab_person);
        click(home, R.id.login_status_tv);
        android.app.Activity login = AppDriver.follow(home);
        assertTrue(login instanceof LoginActivity);
        logInOnScreen(login, "13900000004", "eat123");
        assertEquals("tok-user-4", token());
    }
}
