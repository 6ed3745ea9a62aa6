/*
 * Runs the phone verification step for either sign-up or password reset, chosen by the type extra:
 * 0 means sign-up and any other value means reset. The user enters a phone number and requests an
 * SMS code through vertify_tv or a voice code through the link text. requestCode validates the
 * number and picks the endpoint by type and channel, and sendCode issues the request, handing the
 * response to VertifyCodeCallback. submit checks the number and the entered code and calls
 * verifyCode, whose response goes to RegisterCallback. A 60-second CodeCountDownTimer tied to
 * codeTv is created with the view and cancelled in onDestroy.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.CodeCountDownTimer;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.StringUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * 注册
 */
public class RegisterActivity extends BaseSwipeBackActivity {
	private TextView titleView;

	private EditText phoneEdit;
	private EditText pwdEdit;
	private TextView codeTv;

	CodeCountDownTimer codeTimer;
	int loginFlag ;
	int type ;// 标记忘记密码

	boolean isSending;// 是否正在发送短信

	/**
	 * Umeng social service for the login descriptor; onActivityResult passes SSO results to its
	 * handler.
	 */
	private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	/*************************** 视图 ***************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		Intent intent = getIntent();
		loginFlag = intent.getIntExtra("loginFlag", 0);
		type = intent.getIntExtra("type", 0);
		phoneEdit = (EditText) findViewById(R.id.name_edt);
		pwdEdit = (EditText) findViewById(R.id.pwd_edt);
		codeTv = (TextView) findViewById(R.id.vertify_tv);

		// 60000 ms in total with a 1000 ms step, which gives 60 ticks driving codeTv; the finish
		// listener is attached below.
		codeTimer = new CodeCountDownTimer(60000L, 1000L, codeTv);

		titleView = (TextView) findViewById(R.id.title);
		// type sets the title here, the button label below, and every endpoint chosen in
		// requestCode and submit.
		titleView.setText(type == 0 ? "注册" : "忘记密码");
		if(type > 0){
			((Button)findViewById(R.id.reg_btn)).setText("下一步");
		}
		codeTimer.setListener(new RegisterCountdownFinishListener(this));

		setupVoiceCodeLink() ;
	}

	/**
	 * 设置语音短信
	 */
	private void setupVoiceCodeLink() {
		TextView textView = (TextView)findViewById(R.id.tv_voice_code);
		SpannableString sb = new SpannableString(
				"收不到短信？使用语音短信");
		// Offsets 8 to 12 cover the last four characters, the voice-SMS phrase, so only that part
		// of the text is clickable.
		sb.setSpan(new VoiceCodeSpan(), 8, 12,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sb);
		// Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/*************************** 点击事件相关 ***************************/

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_btn:
			submit();
			break;
		case R.id.vertify_tv:
			 requestCode(false);
			break;
		default:
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestCode(boolean isVoice) {
		String phone = phoneEdit.getText().toString().trim();
		if (!checkPhone(phone)) {
			return;
		}
		// /user/sendValidCode/{mobile} /user/validSignupCode/{mobile}

		StringBuffer url = new StringBuffer();
		// Chooses among four endpoints; for example, type 1 with a voice request selects the
		// forgot-password voice path, and sendCode then appends the phone number to it.
		if (type == 0) {
			url.append(isVoice ? "/user/sendVoiceValidCode/" : "/user/sendValidCode/");
		} else {
			url.append(isVoice ? "/user/sendForgotPasswordVoiceValidCode/" : "/user/sendForgotPasswordValidCode/");
		}
		sendCode(phone,url.toString(), isVoice);
	}

	/**
	 * 发送验证码
	 *
	 */
	private void sendCode(String phone,String urlCopy,boolean isVoice) {
		showLoading("获取中...");

		StringBuffer url = new StringBuffer("https://api.dining.example/mobile/api");
		// Every path ends in a slash, so appending the phone number gives path/phone under the API
		// base.
		url.append(urlCopy).append(phone);

		HttpUtils.getWithVersion(url.toString()).enqueue(new VertifyCodeCallback(this, isVoice));
	}

	/**
	 * 校验验证码
	 *
	 */
	private void verifyCode(String phone, String verifyCode,String url) {
		showLoading("验证中...");

		StringBuffer apiUrl = new StringBuffer("https://api.dining.example/mobile/api");
		// Produces path/phone/code under the API base.
		apiUrl.append(url).append(phone).append("/").append(verifyCode);

		HttpUtils.getWithVersion(apiUrl.toString()).enqueue(new RegisterCallback(this, phone, verifyCode));
	}

	/*************************** 逻辑相关 ***************************/

	/**
	 * 校验手机号
	 *
	 * @param phone
	 * @return 正常则返回true
	 */
	private boolean checkPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(MyApplication.getInstance(), "手机号未填写",
					Toast.LENGTH_SHORT);
			return false;
		}

		// The empty check runs first so that a blank field and a malformed number each get their
		// own toast.
		if (!StringUtils.isMobileNumber(phone)) {
			ToastUtils.showToast(MyApplication.getInstance(), "请输入正确的手机号",
					Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * 校验验证码
	 *
	 * @param verifyCode
	 * @return 正常则返回true
	 */
	private boolean checkVerifyCode(String verifyCode) {
		if (TextUtils.isEmpty(verifyCode)) {
			ToastUtils.showToast(MyApplication.getInstance(), "请输入验证码",
					Toast.LENGTH_SHORT);
			return false;
		}

		// Only a minimum length of 4 is enforced here; any longer input is sent on to the server.
		if (verifyCode.length() < 4) {
			ToastUtils.showToast(MyApplication.getInstance(), "请输入正确的验证码",
					Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * 下一步
	 */
	private void submit() {

		String phone = phoneEdit.getText().toString().trim();
		// On this screen pwd_edt holds the verification code, which is why it is checked with
		// checkVerifyCode.
		String password = pwdEdit.getText().toString().trim();

		// Checks short-circuit: an invalid phone shows only its own toast, and the code is not
		// checked.
		if (!checkPhone(phone) || !checkVerifyCode(password)) {
			// 未填写
			return;
		}
		//校验验证码
		String urlStr = type == 0 ? "/user/validSignupCode/" : "/user/validForgotPasswordCode/" ;

		verifyCode(phone, password,urlStr);
	}

	@Override
	protected void onDestroy() {
		if (codeTimer != null) {
			// Stops the countdown so it no longer updates codeTv after the activity is gone.
			codeTimer.cancel();
		}

		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Umeng SSO handler registered for this request code, if there is one, receives the
		// result first.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// An OK result for request code 0 is passed on to this activity's caller, and the screen
		// closes.
		if(Activity.RESULT_OK == resultCode && 0 == requestCode){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	private class VoiceCodeSpan extends ClickableSpan implements View.OnClickListener {


		@Override
		public void onClick(View widget) {
			// Taps are ignored while isSending is true.
			if (!isSending) {
				requestCode(true);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// super applies the default link styling, and the colour is then overridden with
			// main_color.
			super.updateDrawState(ds);
			ds.setColor(getResources().getColor(R.color.main_color));
		}

	}
}
