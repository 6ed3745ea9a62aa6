/*
 * Collects a nickname and a password entered twice, validates them, and posts the sign-up form
 * together with the phone number and code carried in the intent. The request result goes to
 * RegisterDetailCallback, and onRegisterSuccess stores the user and moves on. Package-level
 * helpers log into the Easemob chat service with the returned hx credentials or ask the server to
 * rebind the account, each reporting to its own callback.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.util.HashMap;

/**
 * 输入密码页面
 */
public class RegisterDetailActivity extends BaseSwipeBackActivity {

	private EditText nameEdit;
	private EditText pwdEdit;
	private EditText replyPwdEdit;
	private int loginFlag ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_detail);
		initView();

	}

	private void initView() {
		((TextView)findViewById(R.id.title)).setText("注册");
		Intent intent = getIntent();
		loginFlag = intent.getIntExtra("loginFlag", 0);
		nameEdit = (EditText) findViewById(R.id.name_edt);
		pwdEdit = (EditText) findViewById(R.id.pwd_edt);
		replyPwdEdit = (EditText) findViewById(R.id.reply_pwd_edt);

	}

	/*************************** 点击事件相关 ***************************/

	public void onClick(View v) {

		// Any click routed to this handler reads all three fields and signs up only if checkInput
		// passes.
		String name = nameEdit.getText().toString().trim() ;
		String pwd = pwdEdit.getText().toString().trim() ;
		String replyPwd = replyPwdEdit.getText().toString().trim() ;
		if(checkInput(name, pwd, replyPwd)){
			signup(name, pwd) ;
		}
	}

	/*********************** 检测输入是否合法 *********************/

	private boolean checkInput(String name, String pwd, String replyPwd) {
		if(TextUtils.isEmpty(name)){
			ToastUtils.showToast(MyApplication.getInstance(), "昵称未填写", Toast.LENGTH_SHORT);
			return false ;
		}
		// The accepted length is 6 to 16 inclusive after trimming, so 5 or 17 characters are
		// rejected with the same toast.
		if(TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16){
			ToastUtils.showToast(MyApplication.getInstance(), "密码不少于6位或超过16位", Toast.LENGTH_SHORT);
			return false ;
		}
		// The match is tested only after the length check, so a mismatch is reported only for a
		// password of valid length.
		if (!pwd.equals(replyPwd)) {
			ToastUtils.showToast(MyApplication.getInstance(), "密码输入不一致", Toast.LENGTH_SHORT);
			return false ;
		}

		return true ;
	}


	/*************************** 用户注册 ***************************/

	/**
	 * 用户注册
	 * 
	 */
	private void signup(String name,String pwd) {
		showLoading("注册中...") ;

		StringBuffer url = new StringBuffer("https://api.dining.example/mobile/api");
		url.append("/user/signup") ;
		HashMap<String, String> params = new HashMap<String, String>();
		// The phone number and code come from the phoneNum and vertifyCode intent extras, while
		// name and password come from this form.
		params.put("mobile", getIntent().getStringExtra("phoneNum"));
		params.put("code", getIntent().getStringExtra("vertifyCode"));
		params.put("name", name);
		params.put("password", pwd);
		// The source value is the app's UMENG_CHANNEL meta-data.
		params.put("source", AppUtils.getMetaData(MyApplication.getInstance(), "UMENG_CHANNEL"));

		HttpUtils.postEncodedMap(url.toString(), params).enqueue(new RegisterDetailCallback(this));
	}

	/**
	 * Order: save the user, close the login and register screens, broadcast
	 * "com.alvorio.alterUser" so listeners refresh, then open the profile page and finish.
	 */
	final void onRegisterSuccess( UserInfoBean userInfoBean) {
		// Hides the loading indicator that signup showed, before the screen changes.
		dismissLoading() ;
		UserPrefs.getInstance(getApplicationContext()).saveUserInfo(userInfoBean, true); // 保存用户信息
		MyApplication.getInstance().finishActivities(new Class[]{LoginActivity.class, RegisterActivity.class}) ;
		LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("com.alvorio.alterUser"));
		startActivity(new Intent(getBaseContext(),RegisterPersonMsgActivity.class)) ;
		finish(); 
	}
	/*********************** 环信相关 *************************/

	void loginEasemob(UserInfoBean userInfoBean, boolean isRegister) {
		// Uses the hx credentials from the bean; the outcome goes to HxLoginCallback.
		EMChatManager.getInstance().login(userInfoBean.getHxusername(), userInfoBean.getHxpassword(),
				new HxLoginCallback(this, userInfoBean, isRegister));
	}

	/**
	 * 重新绑定环信
	 * 
	 */
	void reBindEasemob(UserInfoBean userInfoBean) {
		StringBuffer url = new StringBuffer("https://api.dining.example/mobile/apiv2");

		// Appends the user id to the apiv2 base, so id 42 gives /user/re-easemob/42; the response
		// goes to LoginRequestCallback2.
		url.append("/user/re-easemob/").append(userInfoBean.getId());
		HttpUtils.getWithVersion(url.toString()).enqueue(new LoginRequestCallback2(this, userInfoBean));
	}

}
