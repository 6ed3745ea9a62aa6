/*
 * Second sign-up step: takes a nickname and a password typed twice, sends them with the phone
 * number and code from the intent, then logs into the chat service with credentials the server
 * returns. onClick validates the input and register sends the request. hxLogin signs in and loads
 * local groups and conversations, and loginSuccess stores the user and leaves. The progress dialog
 * opened in register stays up across the HTTP call and the chat login and is dismissed on each
 * outcome. loginFlag from the intent chooses between restarting at MainActivity and returning
 * RESULT_OK to the caller.
 */
package com.alvorio.com.alvorio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class RegisterDetailActivity extends BaseActivity {

    private EditText mNickNameEdt;
    private EditText mPwdEdt;
    private EditText mReplyPwdEdt;

    /**
     * 0 by default; any other value means the caller gets a result instead of a fresh main screen.
     */
    private int loginFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_detail);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.title)).setText("注册");
        loginFlag = getIntent().getIntExtra("loginFlag", 0);
        mNickNameEdt = (EditText) findViewById(R.id.name_edt);
        mPwdEdt = (EditText) findViewById(R.id.pwd_edt);
        mReplyPwdEdt = (EditText) findViewById(R.id.reply_pwd_edt);
    }

    /**
     * No view id is checked, so every click routed here reads and trims all three fields and tries
     * to register.
     */
    public void onClick(View view) {
        String nickName = mNickNameEdt.getText().toString().trim();
        String pwd = mPwdEdt.getText().toString().trim();
        String replyPwd = mReplyPwdEdt.getText().toString().trim();
        if (dataVertify(nickName, pwd, replyPwd)) {
            register(nickName, pwd);
        }
    }

    /**
     * Checks nickname, then password length, then the match, stopping at the first failure with a
     * toast. The trimmed password must be 6 to 16 characters, so lengths 5 and 17 fail while 6 and
     * 16 pass. replyPwd must equal the password exactly.
     */
    private boolean dataVertify(String name, String pwd, String replyPwd) {
        boolean result = false;
        if (TextUtils.isEmpty(name)) {
            UIUtils.showToast(getBaseContext(), "昵称未填写", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
            UIUtils.showToast(getBaseContext(), "密码不少于6位或超过16位", Toast.LENGTH_SHORT);
        } else if (!pwd.equals(replyPwd)) {
            UIUtils.showToast(getBaseContext(), "密码输入不一致", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    private void register(String nickName, String pwd) {
        showDialog("注册中...");
        StringBuffer strBuffer = new StringBuffer("https://api.dining.example/mobile/api")
                .append("/user/signup");

        HashMap<String, String> data = new HashMap<>();
        // Phone and code are the extras RegisterActivity put; if either is absent, the map holds
        // null for it.
        data.put("mobile", getIntent().getStringExtra("phoneNum"));
        data.put("code", getIntent().getStringExtra("vertifyCode"));
        data.put("name", nickName);
        data.put("password", pwd);

        // The field map is handed to HttpUtils.getResponseCall together with the signup URL.
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), data);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败",Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Parsed on the OkHttp thread before posting the result handling to the UI thread.
                final UserInfo userInfo = HttpUtils.getHttpResult(response, UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            if (userInfo != null) {
                                int code = userInfo.getCode();
                                // On 200 the dialog stays open because hxLogin continues the flow
                                // and dismisses it on each outcome.
                                if (200 == code) {
                                    hxLogin(userInfo.getData());
                                } else {
                                    dismissDialog();
                                    UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                                }
                            } else {
                                // A null parse result closes the dialog without any message.
                                dismissDialog();
                            }
                        } else {
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    private void loginSuccess(UserInfoBean userInfoBean) {
        // User data is saved before either branch, so it is stored whichever way the screen
        // leaves.
        UserInfoUtils.getInstance(getApplicationContext()).setUserInfo(userInfoBean,true);

        // With 0, every activity in the application's list is finished, the stored current version
        // is reset to 0 and MainActivity is started.
        if (loginFlag == 0) {
            LinkedList<Activity> allAtys = MyApplication.getInstance().getAllAtys();
            for (Activity act : allAtys) {
                act.finish();
            }
            UserInfoUtils.getInstance(MyApplication.getInstance()).setCurrentVersion(0);
            //跳转到主页面
            startActivity(new Intent(getBaseContext(), MainActivity.class));
        } else {
            // Otherwise a local broadcast with action com.alvorio.alterUser is sent and RESULT_OK
            // returned, which RegisterActivity passes on when it started this screen with request
            // code 0.
            Intent intent = new Intent("com.alvorio.alterUser");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void hxLogin(final UserInfoBean userInfoBean) {
        // Logs in with the chat credentials from the signup result, not the nickname or password
        // typed here.
        EMChatManager.getInstance().login(userInfoBean.getHxusername(), userInfoBean.getHxpassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Credentials are kept on the application object only after the chat login
                // succeeds.
                MyApplication.getInstance().setUserName(userInfoBean.getHxusername());
                MyApplication.getInstance().setPassword(userInfoBean.getHxpassword());
                // If loading groups or conversations throws, the chat session is logged out, a
                // failure toast is shown and loginSuccess is skipped.
                try {
                    // ** manually load all local groups and
                    // conversations
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                    //取好友或者群聊失败，不让进入主页面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            MyApplication.getInstance().logout(true,null);
                            Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // update current user's display name
                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(userInfoBean.getName());
                if (!updatenick) {
                    Logger.e("LoginActivity", "update current user nick fail");
                }
                dismissDialog();

                loginSuccess(userInfoBean);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int errorCode, String message) {
                // A chat login error closes the dialog and shows a login-failed toast, and
                // loginSuccess is never reached.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
