/*
 * Handles sign-in either by phone and password or by WeChat authorization, then stores the
 * returned profile. It then either restarts at the home screen or reports back to the caller.
 * Password sign-in validates the fields and sends a GET with the phone and the encoded password in
 * the path. WeChat sign-in sends an auth request through the WeChat API, and loginByWechatCode
 * posts a code to the server. Network and chat calls hand this activity to callback objects;
 * onLoginSuccess, reRegisterEasemob and loginEasemob are package-visible steps of that flow. A
 * local broadcast receiver is registered in initViews and removed in onDestroy.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.StringUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.util.HashMap;

public class LoginActivity extends BaseSwipeBackActivity {
    /**
     * Used only in onActivityResult, to route SSO results to the handler registered for the
     * request code.
     */
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    private EditText phoneEdit, passwordEdit;
    private TextView titleView;
    /**
     * Read from the launching intent and defaulting to 0. With 0, success resets the activity
     * stack and opens the home screen. Any other value means broadcasting and returning RESULT_OK
     * to the caller.
     */
    private int loginFlag;
    private BroadcastReceiver loginReceiver = new LoginResultReceiver(this);
    private IWXAPI wxApi;
    /**
     * True only between sending a WeChat auth request and the next onStop.
     */
    private boolean waitingWechatAuth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    /**
     * Reads the launch extras, creates and registers the WeChat API used by loginWechat, and fills
     * the views. It also registers loginReceiver for local broadcasts; the matching unregister is
     * in onDestroy.
     */
    private void initViews() {
        Logger.e("webIndex:" + getIntent().getStringExtra("webIndex"));
        wxApi = WXAPIFactory.createWXAPI(this, "", true);
        wxApi.registerApp("");
        loginFlag = getIntent().getIntExtra("loginFlag", 0);
        phoneEdit = (EditText) findViewById(R.id.name_edt);
        titleView = (TextView) findViewById(R.id.title);
        passwordEdit = (EditText) findViewById(R.id.pwd_edt);
        titleView.setText("");
        initRegisterLink();
        // 注册登录结果广播
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(loginReceiver,
                new IntentFilter(""));
    }

    private void initRegisterLink() {
        TextView registerText = (TextView) findViewById(R.id.tv_reg);
        SpannableString spanRegister = new SpannableString("还没账号？快速注册！");
        // The prompt has 10 characters, and indices 5 up to 10 cover its last five: the
        // quick-register phrase and its exclamation mark. Only that part is clickable, and
        // LinkMovementMethod is what lets the span receive taps.
        spanRegister.setSpan(new RegisterLinkSpan(), 5, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        registerText.setText(spanRegister);
        registerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Dispatches clicks by view id. Forgot-password opens RegisterActivity with type 1, while the
     * register entry opens it with no type extra.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.login_btn: // 登录
                attemptLogin();
                break;
            case R.id.tv_forget_pwd: // 忘记密码
                intent = new Intent(this, RegisterActivity.class).putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.lin_wx_login: // 微信登录
                loginWechat();
                break;
            case R.id.tv_reg: // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop while an auth request is pending, for example when another app comes to the
        // front, hides the loading indicator. Clearing the flag makes this happen only once per
        // request.
        if (waitingWechatAuth) {
            waitingWechatAuth = false;
            dismissLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the loading indicator and marks the request as pending before sending, so onStop can
     * clear it. Nothing is returned here; scope snsapi_userinfo asks for the user's profile.
     */
    private void loginWechat() {
        showLoading("");
        waitingWechatAuth = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "";
        wxApi.sendReq(req);
    }

    /**
     * Posts the authorization code as a form field named code to the wechatSignin path. The
     * response goes to LoginCallback, created with this activity.
     */
    void loginByWechatCode(String weixinCode) {
        showLoading("");
        StringBuffer urlBuffer = new StringBuffer("");
        urlBuffer.append("/user/wechatSignin");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", weixinCode);
        HttpUtils.postEncodedMap(urlBuffer.toString(), params).enqueue(new LoginCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request code that has a registered SSO handler gets its result forwarded; all
        // other request codes are ignored here.
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void attemptLogin() {
        String phoneNum = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Only input that passes every check is sent. Otherwise validateInput has already shown a
        // toast.
        if (this.validateInput(phoneNum, password)) {
            this.loginWithPassword(phoneNum, password);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the receiver stops getting broadcasts once
        // this activity is destroyed.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(loginReceiver);
        }
    }

    private void loginWithPassword(String phoneNum, String password) {
        showLoading("");
        StringBuffer urlBuffer = new StringBuffer("");
        // The password is URL-encoded so that characters such as a slash stay inside one path
        // segment, e.g. ab/cd12 becomes ab%2Fcd12. The phone number is inserted as typed, after
        // trimming.
        urlBuffer.append("/user/signin/").append(phoneNum).append("/").append(Uri.encode(password));
        HttpUtils.getWithVersion(urlBuffer.toString()).enqueue(new UserInfoCallback(this));
    }

    /**
     * Hides the loading indicator and saves the profile before either branch. With loginFlag 0, it
     * finishes every activity in the application's list, resets the stored current version to 0
     * and opens HomeActivity. Otherwise it sends a local broadcast, sets RESULT_OK and closes only
     * this screen.
     */
    void onLoginSuccess(UserInfoBean infoBean) {
        dismissLoading();
        UserPrefs.getInstance(getApplicationContext()).saveUserInfo(infoBean, true);
        if (loginFlag == 0) {
            for (Activity activity : MyApplication.getInstance().getActivities()) {
                activity.finish();
            }
            UserPrefs.getInstance(MyApplication.getInstance()).setCurrentVersion(0);
            startActivity(new Intent(getBaseContext(), HomeActivity.class));
        } else {
            Intent intent = new Intent("");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            setResult(RESULT_OK);
            finish();
        }
    }
  /**
   * Asks the server to redo the chat registration for this user id. The profile is handed to
   * LoginRequestCallback together with this activity.
   */
  void reRegisterEasemob(final UserInfoBean userInfoBean) {
        StringBuilder url = new StringBuilder().append("")
                .append("/user/re-easemob/")
                .append(userInfoBean.getUserId());
        HttpUtils.getWithVersion(url.toString()).enqueue(new LoginRequestCallback(this, userInfoBean));
    }

    /**
     * 登录环信客户端
     */
    void loginEasemob(UserInfoBean userInfoBean, boolean isUserLogin) {
        // Logs into the chat client with the profile's hx credentials. The callback carries the
        // profile and isUserLogin on to the next step.
        EMChatManager.getInstance().login(userInfoBean.getHxusername(), userInfoBean.getHxpassword(), new ChatLoginCallback(this, userInfoBean, isUserLogin));
    }

    /**
     * Checks run in order and stop at the first failure, which shows exactly one toast. After
     * trimming, the password must be 6 to 16 characters long: 5 fails, 6 and 16 pass, and 17
     * fails.
     */
    private boolean validateInput(String phoneNum, String password) {
        boolean valid = false;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(MyApplication.getInstance(), "手机号未填写", Toast.LENGTH_SHORT);
        } else if (!StringUtils.isMobileNumber(phoneNum)) {
            ToastUtils.showToast(MyApplication.getInstance(), "请输入正确的手机号", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast(MyApplication.getInstance(), "密码不少于6位或超过16位", Toast.LENGTH_SHORT);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Makes the register phrase a tappable link that opens RegisterActivity. Its onClick(View)
     * also satisfies View.OnClickListener.
     */
    private class RegisterLinkSpan extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(getBaseContext(), RegisterActivity.class));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Calling super keeps the default link styling, such as the underline; only the color
            // is replaced with main_color.
            ds.setColor(getResources().getColor(R.color.main_color));
        }
    }
}
