/*
 * Covers ending a session, plus the feedback and invitation screens. The sign-out tests check that
 * token() turns null, that the saved address and invite link are cleared, and that the server
 * refuses the old token. The feedback test checks the length rule and the character counter. The
 * invite tests read the share text held by the UMeng social service, through reflection, after
 * InviteFriendActivity has loaded.
 */
package com.alvorio.com.alvorio.account;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.FeedBackActivity;
import com.alvorio.com.alvorio.ui.activity.HomeActivity;
import com.alvorio.com.alvorio.ui.activity.InviteFriendActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.PersonMsgActivity;
import com.alvorio.com.alvorio.ui.activity.SettingActivity;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignOutAndFeedbackTest extends AccountTestBase {

    @Test
    public void signOutFromTheProfileEndsTheSession() throws Exception {
        loginAs("13900000004", "eat123");
        final PersonMsgActivity msg = open(PersonMsgActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A filled job field shows the profile has loaded, so exit is tapped only on a
                // loaded screen.
                return ((android.widget.TextView) msg.findViewById(R.id.job_edt)).length() > 0;
            }
        });
        click(msg, R.id.user_exit_btn);
        waitForStart(msg, HomeActivity.class);
        assertNull(token());
        // The old token sent to the server must come back with 401, so the session has to end on
        // the server and not only on the device.
        assertTrue(post("/mobile/api/user/own?token=tok-user-4").contains("401"));
    }

    @Test
    public void logoutForgetsTheDeliveryAddressAndInviteLink() throws Exception {
        loginAs("13900000004", "eat123");
        UserPrefs prefs = UserPrefs.getInstance(MyApplication.getInstance());
        prefs.setGoodsAddress("朝阳区幸福路1号");
        // Calls logout directly, with no screen involved, to check only what it clears from
        // UserPrefs.
        MyApplication.getInstance().logout(true, null);
        assertNull(prefs.getGoodsAddress());
        assertNull(prefs.getInviteLink());
    }

    @Test
    public void signOutFromSettingsThenLoginLeadsHome() throws Exception {
        loginAs("13900000005", "eat456");
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.user_exit_btn);
        LoginActivity login = open(LoginActivity.class, waitForStart(setting, LoginActivity.class));
        assertNull(token());
        type(login, R.id.name_edt, "13900000005");
        type(login, R.id.pwd_edt, "eat456");
        click(login, R.id.login_btn);
        waitForStart(login, HomeActivity.class);
        // Logging in again after sign-out is expected to lead home in version 0, not the chef mode
        // of PersonPagesTest.
        assertEquals(0, UserPrefs.getInstance(MyApplication.getInstance()).getCurrentVersion());
    }

    @Test
    public void feedbackNeedsTenToHundredCharacters() throws Exception {
        final FeedBackActivity feedback = open(FeedBackActivity.class);
        // Three characters are refused. The second text has 19 characters, which the counter must
        // show as "19/100", and it is accepted.
        type(feedback, R.id.feedback_edt, "太短了");
        feedback.feedBackCommit(null);
        waitForToast("长度在10－100个字之间");
        type(feedback, R.id.feedback_edt, "希望能多一些周末的川菜饭局，谢谢主厨们");
        assertEquals("19/100", ((android.widget.TextView) feedback.findViewById(R.id.feedback_edt_count_tv)).getText().toString());
        feedback.feedBackCommit(null);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void inviteFromTheHomeBannerSharesTheUsersLink() throws Exception {
        // Two users in turn, with ids 4 and 5, show that the share link follows whoever is logged
        // in.
        for (String[] user : new String[][]{{"13900000004", "eat123", "4"}, {"13900000005", "eat456", "5"}}) {
            loginAs(user[0], user[1]);
            Activity home = AppDriver.start();
            assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
            ViewPager banners = (ViewPager) home.findViewById(R.id.image_pager);
            ((View) banners.getAdapter().instantiateItem(new ViewPager(home), 5)).performClick();
            Activity invite = AppDriver.follow(home);
            assertTrue(invite instanceof InviteFriendActivity);
            // Advances the main looper clock by one second so that delayed work on the invite
            // screen runs before the share text is read.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(StandInServerRule.url() + "/h5/invite?userId=" + user[2],
                    ReflectionHelpers.getField(UMServiceFactory.getUMSocialService(""), "shareText"));
        }
    }

    @Test
    public void inviteOpensTheShareChoices() throws Exception {
        loginAs("13900000004", "eat123");
        InviteFriendActivity invite = open(InviteFriendActivity.class);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(invite, R.id.invite_btn);
        // The share buttons are clicked only to check that nothing throws. Cancel must then close
        // the dialog.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.weixin_share_btn).performClick();
        dialog.findViewById(R.id.sms_share_btn).performClick();
        dialog.findViewById(R.id.dialog_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
