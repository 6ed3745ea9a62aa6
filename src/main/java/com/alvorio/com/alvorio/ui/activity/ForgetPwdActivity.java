/*
 * Sets a new password in the forgotten-password flow, using the phone number and verification code
 * that the launching intent passed in as extras. onClick reads both password fields, and
 * checkInput shows a toast for the first rule that fails. Only a pair that passes reaches
 * submitNewPassword, which posts mobile, code and newPassword and hands the asynchronous response
 * to ForgetPwdCallback.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.HashMap;

/**
 * 功能：忘记密码重置密码页面
 */
public class ForgetPwdActivity extends BaseSwipeBackActivity {

    private EditText pwdEdt;
    private EditText replyPwdEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("修改密码");
        pwdEdt = (EditText) findViewById(R.id.pwd_edt);
        replyPwdEdt = (EditText) findViewById(R.id.reply_pwd_edt);
    }

    /**
     * 点击确定，提交新密码
     */
    public void onClick(View v) {
        // Both values are trimmed before checking, so surrounding spaces are neither part of the
        // new password nor compared.
        String pwd = pwdEdt.getText().toString().trim();
        String replyPwd = replyPwdEdt.getText().toString().trim();

        boolean canSendRequest = checkInput(pwd, replyPwd);
        if (canSendRequest) {
            submitNewPassword(pwd);
        }
    }

    /**
     * 检查用户输入是否合法
     */
    private boolean checkInput(String pwd, String replyPwd) {
        boolean canSendRequest = false;
        // Length is tested first, so "abc" fails here and is never compared. Lengths 6 and 16 are
        // allowed.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.showToast(MyApplication.getInstance(), "密码不少于6位或超过16位", Toast.LENGTH_SHORT);
        } else if (!pwd.equals(replyPwd)) {
            ToastUtils.showToast(MyApplication.getInstance(), "密码输入不一致", Toast.LENGTH_SHORT);
        } else {
            canSendRequest = true;
        }
        return canSendRequest;
    }


    /**
     * 提交修改密码
     */
    private void submitNewPassword(String pwd) {
        this.showLoading("修改中...");
        StringBuffer buff = new StringBuffer("http://api.app.example/mobile/api");
        buff.append("/user/forgotPassword");
        HashMap<String, String> infos = new HashMap<String, String>();

        // getStringExtra returns null when the extra is absent, and that null is put into the
        // request map unchanged.
        String phoneNum = getIntent().getStringExtra("phoneNum");
        infos.put("mobile", phoneNum);
        String vertifyCode = getIntent().getStringExtra("vertifyCode");
        infos.put("code", vertifyCode);
        infos.put("newPassword", pwd);
        // The request is enqueued asynchronously, so submitNewPassword returns before the server
        // answers.
        Call call = HttpUtils.postEncodedMap(buff.toString(), infos);
        call.enqueue(new ForgetPwdCallback(this));
    }

}
