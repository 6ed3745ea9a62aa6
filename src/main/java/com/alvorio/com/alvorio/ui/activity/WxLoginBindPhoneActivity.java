/*
 * Binds a phone number to an account after WeChat login. The user requests an SMS or voice code,
 * which is sent as a GET request ending in the number. Submitting checks the number and the code,
 * then posts them with the channel and the login data from the "data" extra to the WeChat signup
 * path. The package-private steps loginChatServer, bindChatAccount and onBindSuccess take the
 * returned user record: chat login, chat account re-binding, and the final save and navigation. A
 * 60-second countdown tied to the verify button is cancelled in onDestroy.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CodeCountDownTimer;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.StringUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.util.HashMap;

/**
 * 微信登录绑定手机
 */
public class WxLoginBindPhoneActivity extends BaseSwipeBackActivity{

    private TextView titleView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView verifyButton;
    /**
     * Counts down 60000 ms in 1000 ms ticks on the verify button; its listener is built with this
     * activity.
     */
    CodeCountDownTimer countDownTimer;
    private UMSocialService socialService =  UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * When true, clicks on the voice-code link are ignored; it is not set anywhere in this class.
     */
    boolean isSending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login_bind_phone);
        initViews();
    }


    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.name_edt);
        codeEdit = (EditText) findViewById(R.id.pwd_edt);
        verifyButton = (TextView) findViewById(R.id.vertify_tv);
        countDownTimer = new CodeCountDownTimer(60000, 1000,verifyButton);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("绑定手机");

        countDownTimer.setListener(new WxBindPhoneFlagResetListener(this));
        initVoiceHint();
    }

    private void initVoiceHint() {
        TextView voiceHint = (TextView) findViewById(R.id.tv_voice_code);
        SpannableString ss = new SpannableString("收不到短信？使用语音短信");
        // Only the last four characters of the twelve-character hint, indexes 8 to 12, form the
        // voice-code link; the movement method is what makes the span respond to taps.
        ss.setSpan(new VoiceCodeSpan(), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        voiceHint.setText(ss);
        voiceHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The verify button sends an SMS code, the voice link sends a voice code, and the register
     * button submits the binding.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vertify_tv:
                requestCode(false);
                break;
            case R.id.reg_btn:
                submitBind();
                break;
            case R.id.tv_voice_code:
                requestCode(true);
                break;
        }
    }

    private void requestCode(boolean isVoice) {
        String phone = phoneEdit.getText().toString().trim();

        if (validatePhone(phone)) {
            // The choice of path decides whether the code comes by voice or by SMS; isVoice is
            // also passed on to the callback.
            sendVerifyCode(phone, isVoice ? "/user/wechatSigninSendVoidCode/" : "/user/wechatSigninSendCode/", isVoice);
        }
    }

    private void sendVerifyCode(String phone, String address, boolean isVoice) {
        showLoading("获取中...");

        StringBuffer sb = new StringBuffer("http://api.shop.example/mobile/api").append(address)
                .append(phone);
        HttpUtils.getWithVersion(sb.toString()).enqueue(new VerifyCodeCallback(this, isVoice));
    }

    private void signUp(String phone,String code) {
        showLoading("验证中...");
        StringBuffer sb = new StringBuffer("http://api.shop.example/mobile/api").append("/user/wechatSignup");

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("mobile",phone);
        params.put("code",code);
        // The source value is the UMENG_CHANNEL entry from the app's metadata, and loginData
        // forwards the "data" extra given by the WeChat login screen.
        params.put("source",AppUtils.getMetaData(MyApplication.getInstance(),"UMENG_CHANNEL"));
        params.put("loginData",getIntent().getStringExtra("data"));
        HttpUtils.postEncodedMap(sb.toString(), params).enqueue(new WxBindUserInfoCallback(this));
    }

    /**
     * 登录环信
     */
    void loginChatServer(UserInfoBean userInfoBean,boolean fromRegister) {
        // Logs in to the chat service with the chat credentials in the user record;
        // EaseMobLoginCallback receives the record and whether it came from registration.
        EMChatManager.getInstance().login(userInfoBean.getHxusername(),
                userInfoBean.getHxpassword(), new EaseMobLoginCallback(this,userInfoBean, fromRegister));
    }

    /**
     * 与环信重新绑定
     */
    void bindChatAccount(UserInfoBean userInfoBean) {
        StringBuffer url = new StringBuffer("http://api.shop.example/mobile/apiv2").append("/user/re-easemob/").append(userInfoBean.getUserId());
        HttpUtils.getWithVersion(url.toString()).enqueue(new WxBindLoginCallback(this,userInfoBean));
    }

    /**
     * The order matters: it saves the user, closes any open LoginActivity instances, broadcasts
     * "com.alvorio.alterUser" so listeners reload, opens the profile setup screen, and then
     * finishes this screen.
     */
    void onBindSuccess(UserInfoBean userInfoBean) {
        UserPrefs.getInstance(getApplicationContext()).saveUserInfo(userInfoBean,true);
        MyApplication.getInstance().finishActivities(new Class[]{LoginActivity.class});
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("com.alvorio.alterUser")); // 告知内容发生了改变
        startActivity(new Intent(getBaseContext(), RegisterPersonMsgActivity.class));
        finish();
    }

    private boolean validatePhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(MyApplication.getInstance(), "手机号未填写", Toast.LENGTH_SHORT);
            return false;
        } else if (!StringUtils.isMobileNumber(phoneNum)) {
            ToastUtils.showToast(MyApplication.getInstance(), "请输入正确的手机号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Rejects an empty code or one shorter than four characters, for example "123". Any code of
     * four or more characters passes, since there is no upper limit.
     */
    private boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(MyApplication.getInstance(), "请输入验证码", Toast.LENGTH_SHORT);
            return false;
        } else if (code.length() < 4) {
            ToastUtils.showToast(MyApplication.getInstance(), "请输入正确的验证码", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void submitBind() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Because of the short-circuit, the code is checked only after the phone passes, so at
        // most one toast appears per tap.
        if (validatePhone(phone) && validateCode(code)){
            signUp(phone,code);
        }
    }

    private class VoiceCodeSpan extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (!isSending) {
                requestCode(true);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理SSO授权回调
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // A successful result for request code 0 is passed back to the caller as RESULT_OK, and
        // this screen closes.
        if (RESULT_OK==resultCode && 0==requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
