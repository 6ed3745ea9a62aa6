/*
 * Tests sign-up and password recovery, which share RegisterActivity as the SMS-code step; the
 * "type" extra selects the flow. codeStep first enters a wrong code, then the real one, and
 * returns the intent for the next screen. The test opens that screen to finish the flow, then
 * confirms the result by signing in through HttpUtils.
 */
package com.alvorio.com.alvorio.account;

import android.content.Intent;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.ui.activity.ForgetPwdActivity;
import com.alvorio.com.alvorio.ui.activity.RegisterActivity;
import com.alvorio.com.alvorio.ui.activity.RegisterDetailActivity;
import com.alvorio.com.alvorio.ui.activity.RegisterPersonMsgActivity;
import com.alvorio.com.alvorio.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    /** Step 1 of sign-up (type 0) or of a forgotten password (type 1): phone, SMS code, next. */
    private Intent codeStep(int type, String phone, Class<?> next) throws Exception {
        RegisterActivity reg = open(RegisterActivity.class, new Intent().putExtra("type", type));
        type(reg, R.id.name_edt, phone);
        click(reg, R.id.vertify_tv);
        waitForToast("验证码获取成功");
        // Picks a code that cannot match: "9999" if the sent code is "0000", otherwise "0000". The
        // first attempt therefore has to be refused.
        type(reg, R.id.pwd_edt, "0000".equals(codeSentTo(phone)) ? "9999" : "0000");
        click(reg, R.id.reg_btn);
        waitForToast("验证码错误");
        type(reg, R.id.pwd_edt, codeSentTo(phone));
        click(reg, R.id.reg_btn);
        // The returned intent carries the extras the next screen reads, such as phoneNum.
        return waitForStart(reg, next);
    }

    private static UserInfo signin(String phone, String pwd) throws Exception {
        return HttpUtils.parseResponse(HttpUtils.getWithVersion("/user/signin/" + phone + "/" + pwd).execute(), UserInfo.class);
    }

    @Test
    public void signUpMakesAUserWhoCanLogIn() throws Exception {
        Intent detail = codeStep(0, "13700000001", RegisterDetailActivity.class);
        assertEquals("13700000001", detail.getStringExtra("phoneNum"));
        RegisterDetailActivity step2 = open(RegisterDetailActivity.class, detail);
        type(step2, R.id.name_edt, "新食客");
        type(step2, R.id.pwd_edt, "secret1");
        type(step2, R.id.reply_pwd_edt, "secret2");
        // onClick(null) submits the form. The mismatched secret1 and secret2 must be refused
        // before the matching retry starts the profile form.
        step2.onClick(null);
        waitForToast("密码输入不一致");
        type(step2, R.id.reply_pwd_edt, "secret1");
        step2.onClick(null);
        waitForStart(step2, RegisterPersonMsgActivity.class);
        assertNotNull(token());
        assertEquals("新食客", signin("13700000001", "secret1").getData().getName());
    }

    @Test
    public void aTakenPhoneGetsNoCode() throws Exception {
        // No type extra is given. The test expects the already registered 13900000004 to be
        // refused before any code is sent.
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.name_edt, "13900000004");
        click(reg, R.id.vertify_tv);
        waitForToast("该手机号已注册");
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        ForgetPwdActivity pwd = open(ForgetPwdActivity.class, codeStep(1, "13900000004", ForgetPwdActivity.class));
        type(pwd, R.id.pwd_edt, "newpass1");
        type(pwd, R.id.reply_pwd_edt, "newpass1");
        pwd.onClick(null);
        waitForToast("修改成功");
        // After the reset, the new password must sign in with code 200 and the old one must get
        // 401.
        assertEquals(200, signin("13900000004", "newpass1").getCode());
        assertEquals(401, signin("13900000004", "eat123").getCode());
    }
}
