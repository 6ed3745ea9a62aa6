/*
 * Binds a phone number to the signed-in account in two server steps: requesting a verification
 * code for the number, then submitting the number together with the code. Each step checks the
 * input locally first, shows a loading message, builds a URL whose path carries the user input,
 * sends the app token as a form field and enqueues the call asynchronously with a callback that
 * holds this activity. The countdown timer on the get-code label is created once per screen and
 * cancelled on destroy.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.CodeCountDownTimer;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.StringUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity {
	private EditText mPhoneNumEdt;
	private EditText mVertifyEdt;
	private TextView mVertifyGetTv;

	CodeCountDownTimer countdown;
	boolean codeSent;
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		initView();
	}

	private void initView() {
		mPhoneNumEdt = (EditText) findViewById(R.id.name_edt);
		mVertifyEdt = (EditText) findViewById(R.id.pwd_edt);
		mVertifyGetTv = (TextView) findViewById(R.id.vertify_tv);
		// 60000 ms total with 1000 ms ticks gives a 60-second countdown on the get-code label; it
		// starts only after the server answers with code 200.
		countdown = new CodeCountDownTimer(60000, 1000,mVertifyGetTv);
		countdown.setListener(new PhoneBindDismissListener(this));
		((TextView) findViewById(R.id.title)).setText("绑定手机");
	}

	@Override
	public void back(View v) {
		finish();
	}

	/**
	 * Only the get-code label and the submit button start requests; any other id is ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vertify_tv:
			vertifyPhoneNumber();
			break;
		case R.id.reg_btn:
			register();
			break;
		default:
			break;
		}
	}

	private void vertifyPhoneNumber() {
		// Trimming keeps surrounding spaces from failing the regex check or ending up in the URL
		// path.
		String phoneNum = mPhoneNumEdt.getText().toString().trim();
		if (vertifyPhoneNumResult(phoneNum)) {
			getVertifyCode(phoneNum);
		}
	}

	private void getVertifyCode(String phoneNum) {
		showLoading("获取中...");
		// The number goes unescaped into the path, which is why it is validated first; for example
		// "13800000000" yields .../user/sendAddMobileValidCode/13800000000.
		StringBuffer strBuffer = new StringBuffer("https://api.supperclub.example/mobile/api")
				.append("/user/sendAddMobileValidCode/")
				.append(phoneNum);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		// The token travels in the form body, not in the URL.
		dataMap.put("token", MyApplication.getInstance().getToken());

		Call call = HttpUtils.postEncodedMap(strBuffer.toString(), dataMap);
		// Enqueue returns at once, so any loading dismissal or countdown start has to come from
		// the callback.
		call.enqueue(new BindPhoneCallback(this, false));
	}

	/**
	 * Empty input and a regex mismatch each show their own toast and return false. Only a matching
	 * number returns true.
	 */
	private boolean vertifyPhoneNumResult(String phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtils.showToast(getBaseContext(), "手机号未填写",
					Toast.LENGTH_SHORT);
		} else if (!StringUtils.isMobileNumber(phoneNum)) {
			ToastUtils.showToast(getBaseContext(), "请输入正确的手机号",
					Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * An empty code and a code shorter than 4 characters each show their own toast and return
	 * false. There is no upper limit and no digit check, so "abcd" passes.
	 */
	private boolean vertifyCodeResult(String vertifyCode) {
		if (TextUtils.isEmpty(vertifyCode)) {
			ToastUtils.showToast(getBaseContext(), "请输入验证码",
					Toast.LENGTH_SHORT);
		} else if (vertifyCode.length() < 4) {
			ToastUtils.showToast(getBaseContext(), "请输入正确的验证码",
					Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}

	private void register() {
		String phoneNum = mPhoneNumEdt.getText().toString().trim();
		String vertifyCode = mVertifyEdt.getText().toString().trim();
		// Short-circuit order: the code is checked only after the phone number passes, so at most
		// one validation toast appears.
		if (!vertifyPhoneNumResult(phoneNum) || !vertifyCodeResult(vertifyCode)) {
			return;
		}
		showLoading("登录中...");
		// With phone 13800000000 and code 1234, the path ends in /user/addMobile/13800000000/1234.
		StringBuffer strBuffer = new StringBuffer("https://api.supperclub.example/mobile/api")
				.append("/user/addMobile/").append(phoneNum)
				.append("/").append(vertifyCode);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", MyApplication.getInstance().getToken());

		Call call = HttpUtils.postEncodedMap(strBuffer.toString(), dataMap);
		// The binding result is handled by a callback class separate from the one used for sending
		// the code.
		call.enqueue(new BindPhoneCallback2(this));
	}

	@Override
	protected void onDestroy() {
		// The countdown is cancelled so its ticks stop updating the label after the activity is
		// destroyed.
		if (countdown != null) {
			countdown.cancel();
		}
		super.onDestroy();
	}
}
