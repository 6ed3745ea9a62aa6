package com.alvorio.com.alvorio.activity;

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
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.RegexUtils;
import com.alvorio.com.alvorio.utils.TimeCount;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

import java.io.IOException;
import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity {
	private EditText mPhoneNumEdt;
	private EditText mVertifyEdt;
	private TextView mVertifyGetTv;

	private TimeCount timeCount;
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
		timeCount = new TimeCount(60000, 1000,mVertifyGetTv);
		((TextView) findViewById(R.id.title)).setText("绑定手机");
	}

	@Override
	public void back(View v) {
		finish();
	}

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
		String phoneNum = mPhoneNumEdt.getText().toString().trim();
		if (vertifyPhoneNumResult(phoneNum)) {
			getVertifyCode(phoneNum);
		}
	}

	private void getVertifyCode(String phoneNum) {
		showDialog("获取中...");
		StringBuffer strBuffer = new StringBuffer("https://api.supperclub.example/mobile/api")
				.append("/user/sendAddMobileValidCode/")
				.append(phoneNum);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", MyApplication.getInstance().getToken());

		Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
		call.enqueue(new com.squareup.okhttp.Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				final UserInfo userInfo = HttpUtils.getHttpResult(response,
						UserInfo.class);
				// The response is parsed on the OkHttp callback thread, and all view and toast
				// work is posted to the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						// An HTTP-level failure shows the network error toast. A successful
						// response whose body parses to null shows nothing, and only the dialog is
						// dismissed.
						if (response.isSuccessful()) {
							if (userInfo != null) {
								int code = userInfo.getCode();
								if (200 == code) {
									UIUtils.showToast(getBaseContext(),
											"验证码获取成功",
											Toast.LENGTH_SHORT);
									timeCount.start();
								} else {
									UIUtils.showToast(getBaseContext(),
											userInfo.getMsg(),
											Toast.LENGTH_SHORT);
								}
							}
						} else {
							UIUtils.showToast(getBaseContext(),
									"网络连接失败", Toast.LENGTH_SHORT);
						}
					}
				});

			}

			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						UIUtils.showToast(getBaseContext(), "网络连接失败",
								Toast.LENGTH_SHORT);
					}
				});
			}
		});
	}

	/**
	 * Empty input and a regex mismatch each show their own toast and return false. Only a matching
	 * number returns true.
	 */
	private boolean vertifyPhoneNumResult(String phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) {
			UIUtils.showToast(getBaseContext(), "手机号未填写",
					Toast.LENGTH_SHORT);
		} else if (!RegexUtils.isMobileNO(phoneNum)) {
			UIUtils.showToast(getBaseContext(), "请输入正确的手机号",
					Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}

	private boolean vertifyCodeResult(String vertifyCode) {
		if (TextUtils.isEmpty(vertifyCode)) {
			UIUtils.showToast(getBaseContext(), "请输入验证码",
					Toast.LENGTH_SHORT);
		} else if (vertifyCode.length() < 4) {
			UIUtils.showToast(getBaseContext(), "请输入正确的验证码",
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
		showDialog("登录中...");
		StringBuffer strBuffer = new StringBuffer("https://api.supperclub.example/mobile/api")
				.append("/user/addMobile/").append(phoneNum)
				.append("/").append(vertifyCode);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", MyApplication.getInstance().getToken());

		Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
		call.enqueue(new com.squareup.okhttp.Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				final UserInfo userInfo = HttpUtils.getHttpResult(response,
						UserInfo.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						// This callback does not check response.isSuccessful(). A null parsed
						// result only dismisses the dialog.
						if (userInfo != null) {
							int code = userInfo.getCode();
							if (200 == code) {
								UserInfoUtils userInfoUtils = UserInfoUtils
										.getInstance(getApplicationContext());
								// On code 200 the returned user data is stored and the screen
								// closes. Any other code shows the server's message and keeps the
								// screen open.
								userInfoUtils.setUserInfo(userInfo.getData(), true);
								finish();
							} else {
								UIUtils.showToast(getBaseContext(),
										userInfo.getMsg(), Toast.LENGTH_SHORT);
							}
						}
					}
				});

			}

			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						UIUtils.showToast(getBaseContext(), "网络连接失败",
								Toast.LENGTH_SHORT);
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The countdown is cancelled so its ticks stop updating the label after the activity is
		// destroyed.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}
}
