/*
 * Checks password and WeChat log-in through the real screens. Each test opens LoginActivity with
 * loginFlag 1 and fills it with the AccountTestBase helpers. It then checks the activity result,
 * the token and the name saved in UserPrefs. The WeChat test feeds a SendAuth.Resp into
 * WXEntryActivity.onResp and follows the bind-phone screen that opens.
 */
package com.alvorio.com.alvorio.account;

import android.app.Activity;
import android.content.Intent;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.RegisterPersonMsgActivity;
import com.alvorio.com.alvorio.ui.activity.WxLoginBindPhoneActivity;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    /**
     * loginFlag 1 is the mode in which these tests expect LoginActivity to set RESULT_OK and
     * finish. SignOutAndFeedbackTest opens it without the flag and instead expects HomeActivity to
     * start.
     */
    private LoginActivity loginForResult() {
        return open(LoginActivity.class, new Intent().putExtra("loginFlag", 1));
    }

    @Test
    public void passwordLoginSavesTheUserAndReturnsOk() throws Exception {
        LoginActivity login = loginForResult();
        logInOnScreen(login, "13900000004", "eat123");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("tok-user-4", token());
        assertEquals("小张", UserPrefs.getInstance(MyApplication.getInstance()).getName());
    }

    @Test
    public void wrongPasswordAndBadPhoneAreRefused() throws Exception {
        LoginActivity login = loginForResult();
        // A five-digit number must be refused with one toast before the password matters. A valid
        // phone with a wrong password must then be refused with another, and no token may be
        // saved.
        type(login, R.id.name_edt, "12345");
        type(login, R.id.pwd_edt, "eat123");
        click(login, R.id.login_btn);
        waitForToast("请输入正确的手机号");
        type(login, R.id.name_edt, "13900000004");
        type(login, R.id.pwd_edt, "wrong1");
        click(login, R.id.login_btn);
        waitForToast("密码错误");
        assertNull(token());
    }

    @Test
    public void passwordWithSlashHashAndQuestionMarkLogsIn() throws Exception {
        // Registers the account directly through the server API. The password holds a slash, a
        // hash and a question mark, characters with special meaning in a URL, and the log-in
        // screen must still succeed with it.
        HttpUtils.getWithVersion("/user/sendValidCode/13900000009").execute();
        Map<String, String> form = new HashMap<>();
        form.put("mobile", "13900000009");
        form.put("password", "a/b#c?1");
        form.put("code", codeSentTo("13900000009"));
        HttpUtils.postEncodedMap("/user/signup", form).execute();
        LoginActivity login = loginForResult();
        logInOnScreen(login, "13900000009", "a/b#c?1");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void wechatLoginOfANewAccountBindsAPhone() throws Exception {
        LoginActivity login = loginForResult();
        // The same Resp with code "wx-new" is delivered twice. The first time, the test expects
        // LoginActivity to start WxLoginBindPhoneActivity with the code passed under "data".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-new";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Intent bind = waitForStart(login, WxLoginBindPhoneActivity.class);
        assertEquals("wx-new", bind.getStringExtra("data"));

        WxLoginBindPhoneActivity wx = open(WxLoginBindPhoneActivity.class, bind);
        // Binding phone 13900000005 with its SMS code is expected to log in that account, hence
        // token tok-user-5, and to open the profile form.
        type(wx, R.id.name_edt, "13900000005");
        click(wx, R.id.vertify_tv);
        waitForToast("验证码获取成功");
        type(wx, R.id.pwd_edt, codeSentTo("13900000005"));
        click(wx, R.id.reg_btn);
        waitForStart(wx, RegisterPersonMsgActivity.class);
        assertEquals("tok-user-5", token());

        // the same WeChat account now logs in at once
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        // With prefs cleared, the same WeChat code is now expected to log in at once: the screen
        // finishes with no bind step, and the token is the one from binding.
        final LoginActivity again = loginForResult();
        resp.code = "wx-new";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return again.isFinishing();
            }
        });
        assertEquals("tok-user-5", token());
    }
}
