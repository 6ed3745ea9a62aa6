/*
 * Collects a phone number and an SMS verification code for sign-up. Tapping the code view checks
 * the number locally and asks the server for a code; a result code of 200 starts the resend
 * countdown. Tapping the register button checks both fields and asks the server to validate the
 * code, then opens RegisterDetailActivity with the number and code. loginFlag, read from the
 * launching intent, decides whether that detail screen is started for a result. When it returns
 * RESULT_OK for request 0, this screen passes RESULT_OK on and closes, and every network reply is
 * handled on the UI thread.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.RegexUtils;
import com.alvorio.com.alvorio.utils.TimeCount;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.IOException;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Phone number input; its trimmed text is read both when requesting a code and when
     * registering.
     */
    private EditText mPhoneNumEdt;
    /**
     * Verification code input, bound to the layout id pwd_edt.
     */
    private EditText mVertifyEdt;
    /**
     * Tapped to request a code, and also handed to timeCount.
     */
    private TextView mVertifyGetTv;

    /**
     * Social-login controller; its SSO handler must be given activity results in onActivityResult.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * Countdown that is started only after the server accepts a code request, and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;

    private TextView title;

    /**
     * Comes from the intent extra "loginFlag" and defaults to 0. The value 1 makes the detail
     * screen start for a result and receive loginFlag 1; any other value starts it plainly.
     */
    private int loginFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        loginFlag = getIntent().getIntExtra("loginFlag", 0);
        mPhoneNumEdt = (EditText) findViewById(R.id.name_edt);
        mVertifyEdt = (EditText) findViewById(R.id.pwd_edt);
        mVertifyGetTv = (TextView) findViewById(R.id.vertify_tv);
        // Built with 60000 ms total, a 1000 ms step and the request view, but not started here.
        timeCount = new TimeCount(60000, 1000, mVertifyGetTv);
        title = (TextView) findViewById(R.id.title);
        title.setText("注册");
    }

    /**
     * Dispatches by view id; clicks from any other view fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vertify_tv:
                //vertify phonenumber and resend vertify code
                vertifyPhoneNumber();
                break;
            case R.id.reg_btn:
                register();
                break;
        }
    }

    //获取验证码
    private void vertifyPhoneNumber() {
        String phoneNum = mPhoneNumEdt.getText().toString().trim();
        // An invalid number has already shown a toast, so no request is sent.
        if (vertifyPhoneNumResult(phoneNum)) {
            getVertifyCode(phoneNum);
        }
    }

    private void getVertifyCode(final String phoneNum) {
        showDialog("获取中...");
        // The trimmed phone number is appended as the last path segment.
        StringBuffer strBuffer = new StringBuffer("https://api.dining.example/mobile/api")
                .append("/user/sendValidCode/").append(phoneNum);

        Call call = HttpUtils.getWithVersion(strBuffer.toString());
        // OkHttp callbacks run off the UI thread, so every dialog and toast change is posted with
        // runOnUiThread.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is parsed before switching threads; a null result on a successful
                // response only closes the dialog, with no toast.
                final UserInfo userInfo = HttpUtils.getHttpResult(response, UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            if (userInfo != null) {
                                int code = userInfo.getCode();
                                // Only result code 200 counts as sent; any other code shows the
                                // server message and leaves the countdown idle.
                                if (200 == code) {
                                UIUtils.showToast(getBaseContext(), "验证码获取成功", Toast.LENGTH_SHORT);
                                timeCount.start();
                                } else {
                                    UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    //验证验证码是否合法 注册

    private void validSignupCode(final String phoneNum, final String vertifyCode) {
        showDialog("验证中...");
        // Phone and code become two path segments, e.g. phone {p} and code 1234 give
        // /user/validSignupCode/{p}/1234.
        StringBuffer strBuffer = new StringBuffer("https://api.dining.example/mobile/api")
                .append("/user/validSignupCode/").append(phoneNum).append("/")
                .append(vertifyCode);

        Call call = HttpUtils.getWithVersion(strBuffer.toString());
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final UserInfo userInfo = HttpUtils.getHttpResult(response, UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            if (userInfo != null) {
                                int code = userInfo.getCode();
                                if (200 == code) {
                                    // Request code 0 here is the one onActivityResult checks so
                                    // that success on the detail screen also closes this screen.
                                    if (1 == loginFlag) {
                                        startActivityForResult(new Intent(getBaseContext(), RegisterDetailActivity.class)
                                                .putExtra("loginFlag", 1)
                                                .putExtra("phoneNum", phoneNum)
                                                .putExtra("vertifyCode", vertifyCode),0);
                                    } else {
                                        startActivity(new Intent(RegisterActivity.this, RegisterDetailActivity.class)
                                                .putExtra("phoneNum", phoneNum)
                                                .putExtra("vertifyCode", vertifyCode));
                                    }
                                } else {
                                    UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks run in order: empty first, then RegexUtils.isMobileNO; each failure shows its own
     * toast and returns false.
     */
    private boolean vertifyPhoneNumResult(String phoneNum) {
        boolean result = false;
        if (TextUtils.isEmpty(phoneNum)) {
            UIUtils.showToast(getBaseContext(), "手机号未填写", Toast.LENGTH_SHORT);
        } else if (!RegexUtils.isMobileNO(phoneNum)) {
            UIUtils.showToast(getBaseContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    private boolean vertifyCodeResult(String vertifyCode) {
        boolean result = false;
        if (TextUtils.isEmpty(vertifyCode)) {
            UIUtils.showToast(getBaseContext(), "请输入验证码", Toast.LENGTH_SHORT);
        } else if (vertifyCode.length() < 4) {
            UIUtils.showToast(getBaseContext(), "请输入正确的验证码", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }

        return result;
    }

    private void register() {
        String phoneNum = mPhoneNumEdt.getText().toString().trim();
        String vertifyCode = mVertifyEdt.getText().toString().trim();

        // && short-circuits, so a bad phone number stops before the code is checked and only one
        // toast appears.
        if (vertifyPhoneNumResult(phoneNum) && vertifyCodeResult(vertifyCode))
            validSignupCode(phoneNum, vertifyCode);
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // -1 is RESULT_OK and 0 is the request code used for the detail screen, so success there
        // closes this screen and reports RESULT_OK to its own caller.
        if (-1 == resultCode && 0 == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
