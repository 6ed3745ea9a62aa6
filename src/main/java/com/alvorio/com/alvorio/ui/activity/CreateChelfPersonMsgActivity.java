/*
 * Shows and edits the signed-in user's profile (avatar, nickname, gender, age group, job, zodiac,
 * phone) as a step of shop creation. loadUserInfo posts the token and passes the reply to
 * PersonMsgCallback, while showUserInfo fills the views and keeps the profile in userInfo and
 * UserPrefs. submitUserInfo needs userInfo to be loaded before it sends anything. After a photo is
 * chosen, onPhotoSaved uploads it through the OSS SDK, and updateAvatarUrl registers the uploaded
 * name with the server. The gender, age group and zodiac dialogs pass choices to their listener
 * classes.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.util.HashMap;

public class CreateChelfPersonMsgActivity extends AvatarPhotoBaseActivity {

	CircleImageView avatarImg;

	private EditText nameEdt;
	TextView genderTxt;
	TextView ageTxt;
	private EditText jobEdt;
	TextView zodiacTxt;
	private TextView phoneTxt;

	UserInfoBean userInfo;

	private OSSService ossService;
	private OSSBucket ossBucket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_chelf_person_msg);
		initViews();
		loadUserInfo();
	}

	private void initViews() {
		avatarImg = (CircleImageView) findViewById(R.id.avatar);

		nameEdt = (EditText) findViewById(R.id.username_edt);
		genderTxt = (TextView) findViewById(R.id.gender_txt);
		ageTxt = (TextView) findViewById(R.id.age_t);
		jobEdt = (EditText) findViewById(R.id.vocation_edt);
		zodiacTxt = (TextView) findViewById(R.id.haroscope__text);
		phoneTxt = (TextView) findViewById(R.id.phone_text);

		ossService = OSSServiceProvider.getService();
		ossBucket = ossService.getOssBucket("yunspeed");
	}

	private void loadUserInfo() {
		if (AppUtils.checkLoginOrPrompt(this)) {
			showLoading("获取个人信息中...");
			StringBuffer buffer = new StringBuffer("https://api.dinner-shop.example/mobile/api").append("/user/own");

			HashMap<String, String> paramsMap = new HashMap<>();
			paramsMap.put("token", MyApplication.getInstance().getToken());

			HttpUtils.postEncodedMap(buffer.toString(), paramsMap).enqueue(new PersonMsgCallback(this));
		}
	}

	/**
	 * A null bean is ignored, leaving userInfo and the views as they were. Sex "0" shows female
	 * and "1" shows male; any other value leaves genderTxt unchanged. The zodiac code is shown
	 * through ToastUtils.describeCode.
	 */
	void showUserInfo(UserInfoBean bean) {
		if (bean != null) {
			userInfo = bean;

			UserPrefs.getInstance(getApplicationContext()).saveUserInfo(userInfo, true);

			// 头像
			ImageLoader.loadUrlWithPlaceholder(userInfo.getImageurl(), avatarImg, R.mipmap.default_icon);
			// 用户名
			nameEdt.setText(userInfo.getName());
			// 性别
			String sex = userInfo.getSex();
			if ("0".equals(sex)) {
				genderTxt.setText("女");
			} else if ("1".equals(sex)) {
				genderTxt.setText("男");
			}
			// 年龄
			ageTxt.setText(userInfo.getAge());
			// 职业
			jobEdt.setText(userInfo.getJobTitle());
			// 星座
			zodiacTxt.setText(ToastUtils.describeCode(userInfo.getZodiacSign()));
			// 手机号
			phoneTxt.setText(userInfo.getMobile());
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_btn:
			if (validateInput()) {
				submitUserInfo();
			}
			break;
		case R.id.avatar_rel:
			showPhotoChooser();
			break;
		case R.id.alter_sex_rel:
			showGenderDialog();
			break;
		case R.id.alter_age_rel:
			selectAge();
			break;
		case R.id.alter_haroscope_rel:
			seletHaroScope();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks nickname, age group, job and zodiac in that order and toasts only the first empty
	 * one; gender and avatar are not checked.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(nameEdt.getText().toString())) {
			ToastUtils.showToast(MyApplication.getInstance(), "昵称不能为空", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(ageTxt.getText().toString())) {
			ToastUtils.showToast(MyApplication.getInstance(), "年龄段不能为空", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(jobEdt.getText().toString())) {
			ToastUtils.showToast(MyApplication.getInstance(), "职业不能为空", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(zodiacTxt.getText().toString())) {
			ToastUtils.showToast(MyApplication.getInstance(), "星座不能为空", Toast.LENGTH_SHORT);
		} else {
			return true;
		}

		return false;
	}

	// 选择图片后处理
	@Override
	protected void onPhotoSaved() {
		showLoading("提交中...");

		// The object key is the file name after the last slash, so ".../abc.jpg" uploads as
		// "abc.jpg"; a FileNotFoundException is only printed.
		OSSFile file = ossService.getOssFile(ossBucket, photoPath.substring(photoPath.lastIndexOf("/") + 1));
		try {
			file.setUploadFilePath(photoPath, "image/jpg");
			file.ResumableUploadInBackground(new AvatarUploadCallback(this));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 头像上传阿里云之后返回调用
	void updateAvatarUrl(String url) {
		// url is the uploaded object name; it is prefixed with the image host, posted with the
		// token, and PersonMsgSaveCallback handles the reply.
		if (AppUtils.checkLoginOrPrompt(this)) {
			StringBuffer buffer = new StringBuffer("https://api.dinner-shop.example/mobile/api").append("/user/editImageurl");
			HashMap<String, String> varifyCode = new HashMap<>();
			varifyCode.put("token", MyApplication.getInstance().getToken());
			varifyCode.put("url", "http://img.dinner-shop.example/" + url);

			HttpUtils.postEncodedMap(buffer.toString(), varifyCode).enqueue(new PersonMsgSaveCallback(this));
		}
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers registered there for
	 * "com.alvorio.alterUser" get it; the intent carries no extras.
	 */
	final void broadcastUserChanged() {
		Intent intent = new Intent("com.alvorio.alterUser");
		LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
	}

	private void submitUserInfo() {
		// With no loaded profile there is nothing to merge the edits into, so the profile is
		// re-requested and next must be pressed again.
		if (userInfo == null) {
			loadUserInfo();
			return;
		}
		if (AppUtils.checkLoginOrPrompt(this)) {
			showLoading("修改中...");
			StringBuffer buffer = new StringBuffer("https://api.dinner-shop.example/mobile/api").append("/user/edit3");

			HashMap<String, String> varifyCode = new HashMap<>();
			varifyCode.put("token", MyApplication.getInstance().getToken());

			String sex = genderTxt.getText().toString();
			// Any gender text other than female, including empty, is sent as "1".
			userInfo.setSex("女".equals(sex) ? "0" : "1");
			varifyCode.put("sex", userInfo.getSex() + "");
			varifyCode.put("url", userInfo.getImageurl());

			userInfo.setName(nameEdt.getText().toString());
			varifyCode.put("name", userInfo.getName());

			userInfo.setAge(ageTxt.getText().toString());
			varifyCode.put("age", userInfo.getAge());

			// Zodiac and avatar URL are sent from userInfo rather than from the views, while the
			// job title is read from its field and not stored back into userInfo.
			varifyCode.put("zodiacSign", userInfo.getZodiacSign() + "");

			varifyCode.put("jobTitle", jobEdt.getText().toString());

			HttpUtils.postEncodedMap(buffer.toString(), varifyCode).enqueue(new CreateChelfPersonCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearAvatarCache();
	}

	private void showGenderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
		builder.setTitle("选择性别").setItems(getResources().getStringArray(R.array.sex_arr), new GenderDialogListener(this))
			.setNegativeButton("取消", null);

		// The created dialog is handed to AppUtils.tintDialog with the main colour; this method
		// does not call show() itself.
		AlertDialog alertDialog = builder.create();
		AppUtils.tintDialog(alertDialog, getResources().getColor(R.color.main_color));
	}

	private void selectAge() {
		final String[] age = getResources().getStringArray(R.array.age_arr);

		AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
		// The listener receives the same array the items were built from, so a clicked position
		// indexes into it.
		builder.setTitle("选择年龄层").setItems(age, new ArrayPickerDialogListener(this, age)).setNegativeButton("取消", null);

		AlertDialog alertDialog = builder.create();
		AppUtils.tintDialog(alertDialog, getResources().getColor(R.color.main_color));
	}

	private void seletHaroScope() {
		final String[] haro = getResources().getStringArray(R.array.haro_arr);

		AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
		builder.setTitle("选择星座").setItems(haro, new ZodiacDialogListener(this, haro)).setNegativeButton("取消", null);

		AlertDialog alertDialog = builder.create();
		AppUtils.tintDialog(alertDialog, getResources().getColor(R.color.main_color));

	}
}
