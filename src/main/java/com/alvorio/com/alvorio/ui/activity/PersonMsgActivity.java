/*
 * Lets the signed-in user view and edit their own profile. onCreate binds the views, wires the
 * phone row and name field, then posts the token to the own-profile endpoint, and showUserInfo
 * fills the form from UserPrefs. Gender, zodiac sign and age are picked from list dialogs, and
 * saveUserInfo posts the whole form while keeping a matching UserInfoBean in userInfo.
 * onPhotoSaved uploads a saved photo to the OSS bucket, and uploadAvatar posts an object key,
 * prefixed with the image host, as the new avatar URL. Sign-out posts to the server, and
 * logoutAndExit clears local state, finishes each tracked activity and opens HomeActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.squareup.okhttp.Call;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息
 */
public class PersonMsgActivity extends AvatarPhotoBaseActivity implements
        View.OnClickListener {
    /**
     * OSS client and the bucket resolved from it in initViews; onPhotoSaved uses both to create
     * each upload target.
     */
    private OSSService ossService;

    /**
     * Local profile store; the form, the phone row, the avatar URL sent on save and logout all
     * read it.
     */
    private UserPrefs userStore;
    ImageView avatarView;
    private TextView phoneView;
    TextView genderView;
    TextView starView;
    TextView yearDistanceView;
    /**
     * Snapshot of the values last sent by saveUserInfo, built beside the request parameters so
     * both hold the same data.
     */
    UserInfoBean userInfo;
    private EditText jobEdt;
    private EditText introEdt;
    private OSSBucket ossBucket;
    /**
     * Zodiac index 1 to 12 as mapped by getZodiacName; 0 means none chosen and shows an empty
     * label. It is posted as text, e.g. 3 becomes "3".
     */
    public int zodiacSign = 0;
    private RelativeLayout phoneLayout;
    EditText usernameEdt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_msg);
        initViews();
        initListeners();
        loadUserInfo();
    }
    private void initViews() {
        // The store is fetched here, before initListeners reads the mobile number from it.
        userStore = UserPrefs.getInstance(MyApplication.getInstance());
        phoneLayout = (RelativeLayout) this.findViewById(R.id.phone_rel);
        usernameEdt = (EditText) this.findViewById(R.id.username_edt);
        jobEdt = (EditText) this.findViewById(R.id.job_edt);
        introEdt = (EditText) this.findViewById(R.id.intro_edt);
        avatarView = (ImageView) this.findViewById(R.id.avatar);// 头像
        phoneView = (TextView) this.findViewById(R.id.phone_edt);
        genderView = (TextView) this.findViewById(R.id.gender_t);
        starView = (TextView) this.findViewById(R.id.star_edt);
        yearDistanceView = (TextView) this.findViewById(R.id.year_distance_edt);
        ossService = OSSServiceProvider.getService();
        // Bucket looked up once by fixed name and reused for every avatar upload.
        ossBucket = ossService.getOssBucket("yunspeed");
    }
    final void showUserInfo() {//显示用户信息
        usernameEdt.setText(userStore.getName());
        // Puts the cursor after the last character, e.g. at index 4 for a four-character name.
        usernameEdt.setSelection(userStore.getName().length());
        ImageLoader.loadUrlWithPlaceholder(userStore.getImageUrl(), avatarView, R.mipmap.default_icon);
        String sex = userStore.getSex();
        // Sex codes: "0" shows 女, "1" shows 男; any other value leaves the label as it was.
        if ("0".equals(sex)) {
            genderView.setText("女");
        } else if ("1".equals(sex)) {
            genderView.setText("男");
        }
        jobEdt.setText(userStore.getJobTitle());
        introEdt.setText(userStore.getPersonIntroduce());
        // Kept in the field so a later save posts the stored sign unless the user picks another.
        zodiacSign = userStore.getZodiacSign();
        starView.setText(getZodiacName(zodiacSign));
        yearDistanceView.setText(userStore.getAge());
        // The phone label is only overwritten with a non-empty number.
        if (userStore.getMobile() != null && !"".equals(userStore.getMobile()))
            phoneView.setText(userStore.getMobile());
    }
    private void initListeners() {
        // The phone row is clickable only while no mobile is bound; the listener is never removed
        // later, which is why onClick checks again.
        if (TextUtils.isEmpty(userStore.getMobile()))
            phoneLayout.setOnClickListener(this);
        usernameEdt.setOnTouchListener(new CursorVisibleTouchListener(this));
    }//光标触摸事件

    @Override
    public void onClick(View v) {
        // Dispatches by view id to avatar, gender, save, phone binding and logout; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.avatar_rel:
                showPhotoChooser();
                break;
            case R.id.alter_sex_rel:
                showSexDialog();
                break;
            case R.id.alter_msg_tv:
                saveUsername();
                break;
            case R.id.phone_rel:// 绑定手机
                // Rechecked at click time because a number bound after initListeners ran leaves
                // the listener attached.
                if (userStore.getMobile() == null || "".equals(userStore.getMobile()))
                    startActivity(new Intent(getBaseContext(), BindPhoneActivity.class));
                break;
            case R.id.user_exit_btn:
                logout();
                break;
            default:
                break;
        }
    }

    private void saveUsername() {//保存用户信息
        // Trimmed first, so a name of only spaces counts as empty and is rejected with a toast.
        String name = usernameEdt.getText().toString().trim();// 获取输入用户名
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(MyApplication.getInstance(), "用户名不能为空", Toast.LENGTH_SHORT);
        } else {
            saveUserInfo(name);
        }
    }

    private void showSexDialog() {//选择性别对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ToastUtils.getDialogTheme(this));
        // The picked item is handled by GenderDialogListener2, which receives this activity;
        // cancel only closes the dialog.
        builder.setTitle("选择性别")
                .setItems(getResources().getStringArray(R.array.sex_arr),
                        new GenderDialogListener2(this))// 选择性别监听事件
                .setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        AppUtils.tintDialog(alertDialog,
                getResources().getColor(R.color.main_color));
    }

    void uploadAvatar(String url) {
        // When the network is unavailable nothing is sent and no message appears; loadUserInfo and
        // saveUserInfo behave the same way.
        if (CommonUtils.isNetworkAvailable(this)) {
            StringBuffer urlBuff = new StringBuffer("https://api.app.example/mobile/api").append("/user/editImageurl");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            // The server receives a full URL: the image host prefix followed by the given object
            // key, e.g. key photo.jpg ends the URL in /photo.jpg.
            params.put("url", "http://img.app.example/" + url);
            Call call = HttpUtils
                    .postEncodedMap(urlBuff.toString(), params);
            call.enqueue(new UserInfoUpdateCallback(this));
        }
    }

    private void loadUserInfo() {//加载个人信息
        if (CommonUtils.isNetworkAvailable(this)) {
            // The loading indicator appears only after the network check passes.
            showLoading("获取个人信息中...");
            StringBuffer urlBuff = new StringBuffer("https://api.app.example/mobile/api")
                    .append("/user/own");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", MyApplication.getInstance().getToken());
            Call call = HttpUtils
                    .postEncodedMap(urlBuff.toString(), params);
            call.enqueue(new UserInfoSaveCallback(this));
        }
    }

    private void saveUserInfo(String nickname) {//保存用户个人信息
        if (CommonUtils.isNetworkAvailable(this)) {
            showLoading("修改中...");
            StringBuffer urlBuff = new StringBuffer("https://api.app.example/mobile/api").append("/user/edit3");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            // Gender is read back from the label rather than the store, so a choice made in the
            // dialog but not yet saved is included.
            String genderString = genderView.getText().toString();
            // Any label other than 女, including an empty one, is sent as "1".
            params.put("sex", "女".equals(genderString) ? "0" : "1");
            params.put("name", nickname);
            // The avatar URL is always the stored one; a new avatar goes through uploadAvatar
            // instead.
            params.put("url", userStore.getImageUrl());
            // Age is sent exactly as its label shows it; the empty-string append leaves the text
            // unchanged.
            params.put("age", yearDistanceView.getText().toString() + "");
            params.put("zodiacSign", zodiacSign + "");
            params.put("jobTitle", jobEdt.getText().toString());
            params.put("personIntroduce", introEdt.getText().toString());
            // A fresh bean per save, filled from the same sources as the parameters, so userInfo
            // matches what this request sends.
            userInfo = new UserInfoBean();
            userInfo.setSex("女".equals(genderString) ? "0" : "1");
            userInfo.setName(nickname);
            userInfo.setImageurl(userStore.getImageUrl());
            userInfo.setAge(yearDistanceView.getText().toString() + "");
            userInfo.setZodiacSign(zodiacSign);
            userInfo.setJobTitle(jobEdt.getText().toString());
            userInfo.setPersonIntroduce(introEdt.getText().toString());
            Call call = HttpUtils
                    .postEncodedMap(urlBuff.toString(), params);
            call.enqueue(new NicknameUpdateCallback(this));
        }
    }

    private void logout() {//退出
        // Unlike the other requests, sign-out skips the network check and always shows the loading
        // indicator.
        showLoading("退出中...");
        StringBuffer urlBuff = new StringBuffer("https://api.app.example/mobile/api").append("/user/signout");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils
                .postEncodedMap(urlBuff.toString(), params);
        call.enqueue(new PersonMsgRequestCallback(this));
    }

    final void logoutAndExit() {//退出并登出
        // Local profile data is cleared first; setCurrentVersion(0) comes after clearAll so the
        // clear cannot wipe the value just written.
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        MyApplication.getInstance().logout(true, null);
        removeShareAuth();
        UserPrefs.getInstance(MyApplication.getInstance()).setCurrentVersion(0);
        // Every activity the application tracks is finished before HomeActivity is started.
        List<Activity> activityList = MyApplication.getInstance().getActivities();
        for (Activity activity : activityList) {
            activity.finish();
        }
        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
        startActivity(intent);
        // Only a hint to the JVM; it does not force a collection.
        System.gc();
    }

    private void removeShareAuth() {
        // Social logins are revoked for SINA, QQ, DOUBAN and WEIXIN before the social session is
        // logged out; each result goes to a NoopShareListener and is dropped.
        UMSocialService mController = UMServiceFactory
                .getUMSocialService("com.umeng.login");
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.SINA,
                new NoopShareListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.QQ,
                new NoopShareListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.DOUBAN,
                new NoopShareListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.WEIXIN,
                new NoopShareListener());
        mController.loginout(getBaseContext(),
                new NoopShareListener());
    }

    /**
     * Does nothing on start or completion, so status codes from the revoke and logout calls are
     * discarded.
     */
    private class NoopShareListener implements
            SocializeListeners.SocializeClientListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(int status,
                      com.umeng.socialize.bean.SocializeEntity response) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back event is handled; repeats from a held key fall through to default
        // handling. Leaving by back key or by back() both set RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the mobile number on each resume, so a number stored while another screen was
        // open shows when the user returns.
        if (userStore.getMobile() != null && !"".equals(userStore.getMobile()))
            phoneView.setText(userStore.getMobile());
    }

    @Override
    public void back(View v) {
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    protected void onPhotoSaved() {
        showLoading("修改中...");
        // The object key is the file name after the last slash, e.g. x/y/photo.jpg gives
        // photo.jpg; a path without a slash is used whole, since lastIndexOf returns -1 and -1 + 1
        // is 0.
        OSSFile ossFile = ossService.getOssFile(ossBucket,
                photoPath.substring(photoPath.lastIndexOf("/") + 1));
        try {
            // Content type is fixed to image/jpg whatever the file holds.
            ossFile.setUploadFilePath(photoPath, "image/jpg");
            // Chunked resumable upload runs in the background, reporting to ProgressHostActivity,
            // which receives this activity.
            ossFile.ResumableUploadInBackground(new ProgressHostActivity(this));// 分块上传
        } catch (FileNotFoundException e) {
            // A missing file is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Its View parameter fits the layout onClick signature; the picked position goes to
     * PersonMsgSingleChoiceListener together with the item array.
     */
    public void seletHaroScope(View v) {//选择星座
        final String[] items = getResources().getStringArray(R.array.haro_arr);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ToastUtils.getDialogTheme(this));
        builder.setTitle("选择星座").setItems(items, new PersonMsgSingleChoiceListener(this, items)).setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        AppUtils.tintDialog(alertDialog, getResources().getColor(R.color.main_color));
    }

    public void selectAge(View v) {//选择年龄层
        // Age ranges come from the age_arr array, passed with this activity to
        // PersonMsgTextChoiceListener.
        final String[] items = getResources().getStringArray(R.array.age_arr);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ToastUtils.getDialogTheme(this));
        builder.setTitle("选择年龄层")
                .setItems(items, new PersonMsgTextChoiceListener(this, items))
                .setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        AppUtils.tintDialog(alertDialog, getResources().getColor(R.color.main_color));
    }

    /**
     * 根据序号获取星座昵称
     */
    private String getZodiacName(int type) {
        // Maps 1 to 12 to sign names; 0, negatives and values above 12 return an empty string,
        // e.g. the default zodiacSign 0 shows a blank label.
        String zodiacName = "";
        switch (type) {
            case 1:
                zodiacName = "白羊座";
                break;
            case 2:
                zodiacName = "金牛座";
                break;
            case 3:
                zodiacName = "双子座";
                break;
            case 4:
                zodiacName = "巨蟹座";
                break;
            case 5:
                zodiacName = "狮子座";
                break;
            case 6:
                zodiacName = "处女座";
                break;
            case 7:
                zodiacName = "天秤座";
                break;
            case 8:
                zodiacName = "天蝎座";
                break;
            case 9:
                zodiacName = "射手座";
                break;
            case 10:
                zodiacName = "魔蝎座";
                break;
            case 11:
                zodiacName = "水瓶座";
                break;
            case 12:
                zodiacName = "双鱼座";
                break;
            default:
                break;
        }
        return zodiacName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Avatar cache cleanup runs after the base class has finished its own destroy steps.
        clearAvatarCache();
    }
}
