/*
 * Profile form that first fills name, gender, zodiac, age, job, introduction, phone and avatar
 * from the cached UserPrefs, then requests the user's own profile from the server and sends the
 * edited values back on submit. submitProfile reads the current text of the form views plus
 * zodiacSign; there is no separate edit model. A new avatar arrives through the inherited photo
 * flow in onPhotoSaved, which uploads the file in the background to an OSS bucket, and
 * updateAvatarUrl posts a stored key's image URL to the server. The hardware back key is consumed,
 * so the screen is left through back(View).
 */
package com.alvorio.com.alvorio.ui.activity;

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
import android.widget.Toast;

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
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.io.FileNotFoundException;
import java.util.HashMap;

public class RegisterPersonMsgActivity extends AvatarPhotoBaseActivity implements View.OnClickListener {
    private UserPrefs userCache;
    EditText nameEdit;
    TextView genderView;
    TextView starView;
    TextView ageView;
    ImageView avatarView;
    private TextView phoneView;
    private EditText jobEdit;
    private EditText introEdit;
    /**
     * Zodiac index sent on submit as its decimal string; 1 to 12 have names in getZodiacName, and
     * the default 0 shows an empty label.
     */
    public int zodiacSign = 0; //星座值

    /**
     * Filled by submitProfile with the same values as the request. Because it is a field rather
     * than a local, the values stay reachable after that method returns.
     */
    UserInfoBean userInfo;
    /**
     * Kept so onDestroy can cancel the profile request if the screen closes before the server
     * answers.
     */
    private Call userInfoCall;
    private RelativeLayout phoneLayout;

    /**
     * Obtained once in initViews and reused by each avatar upload in onPhotoSaved.
     */
    private OSSService ossService;
    private OSSBucket ossBucket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_person_msg);
        // Together with onKeyDown, this leaves back(View) as the exit, and that exit reports
        // RESULT_OK.
        setSwipeBackEnable(false);
        // initViews must run first because it assigns userCache and the views that setListeners
        // and loadUserData read. The cached values appear at once, and loadUserProfile then asks
        // the server.
        initViews();
        setListeners();
        loadUserData();
        loadUserProfile();
    }

    private void initViews() {
        userCache = UserPrefs.getInstance(MyApplication.getInstance());
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_rel);
        nameEdit = (EditText) findViewById(R.id.username_edt);
        jobEdit = (EditText) findViewById(R.id.job_edt);
        introEdit = (EditText) findViewById(R.id.intro_edt);
        avatarView = (ImageView) findViewById(R.id.avatar);
        phoneView = (TextView) findViewById(R.id.phone_edt);
        genderView = (TextView) findViewById(R.id.gender_t);
        starView = (TextView) findViewById(R.id.star_edt);
        ageView = (TextView) findViewById(R.id.year_distance_edt);
        ossService = OSSServiceProvider.getService();
        // Every avatar upload goes into this one fixed bucket, under the file's own name as key.
        ossBucket = ossService.getOssBucket("your-oss-bucket");
    }
    final void loadUserData(){
        // The back row is hidden, so the form offers no visible back control.
        findViewById(R.id.back_rl).setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(userCache.getName())) {
            nameEdit.setText(userCache.getName());
            // Puts the cursor after the last character of the cached name.
            nameEdit.setSelection(userCache.getName().length());
        }
        ImageLoader.loadUrlWithPlaceholder(userCache.getImageUrl(), avatarView, R.mipmap.default_icon);

        String sex = userCache.getSex();
        // Only "0" and "1" are mapped; any other stored value leaves the gender label as the
        // layout set it.
        if ("0".equals(sex)) {
            genderView.setText("女");
        } else if ("1".equals(sex)) {
            genderView.setText("男");
        }

        jobEdit.setText(userCache.getJobTitle());
        introEdit.setText(userCache.getPersonIntroduce());
        zodiacSign = userCache.getZodiacSign();
        // A cached value outside 1 to 12 makes getZodiacName return "", so the label is blank.
        starView.setText(getZodiacName(zodiacSign));
        ageView.setText(userCache.getAge());

        if(!TextUtils.isEmpty(userCache.getMobile())){
            phoneView.setText(userCache.getMobile());
        }
    }
    private void setListeners(){
        // The phone row is made clickable only when no mobile number is cached at creation. A
        // number bound later does not remove the listener, and the phone case in onClick then does
        // nothing.
        if (TextUtils.isEmpty(userCache.getMobile())) {
            phoneLayout.setOnClickListener(this);
        }
        nameEdit.setOnTouchListener(new PersonMsgTouchListener(this));

    }
    @Override
    public void onClick(View v) {
        // reg_btn, avatar_rel and alter_sex_rel are handled here although setListeners attaches
        // only the phone row. Any other id is ignored.
        switch (v.getId()) {
            case R.id.reg_btn:
                checkAndSubmit();
                break;
            case R.id.avatar_rel:
                showPhotoChooser();
                break;
            case R.id.alter_sex_rel:
                showSexDialog();
                break;
            case R.id.phone_rel:
                // With a number already stored nothing happens. Otherwise BindPhoneActivity opens,
                // and onResume shows the new number on return.
                if(userCache.getMobile()!=null&&!"".equals(userCache.getMobile())){

                }else{
                    startActivity(new Intent(getBaseContext(),BindPhoneActivity.class));
                }
                break;

            default:
                break;
        }
    }

    private void checkAndSubmit() {
        // The name is trimmed, so a name of only spaces is rejected, and the trimmed form is what
        // submitProfile sends.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(MyApplication.getInstance(), "昵称不能为空", Toast.LENGTH_SHORT);
            return;
        }
        submitProfile(name);
    }

    private void showSexDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        builder.setTitle("选择性别")
               .setItems(getResources().getStringArray(R.array.sex_arr), new ClearTextDialogListener(this))
               .setNegativeButton("取消", null);
        AppUtils.tintDialog(builder.create(), getResources().getColor(R.color.main_color));

    }

    /**
     * Posts the session token and the image host URL formed by appending the given OSS object key,
     * e.g. key abc.jpg becomes that host's /abc.jpg. Nothing is sent when checkLoginOrPrompt
     * fails.
     */
    void updateAvatarUrl(String key){
        if (AppUtils.checkLoginOrPrompt(this)) {
            StringBuffer sBuffer = new StringBuffer("https://api.dinnerparty.example/mobile/api")
                    .append("/user/editImageurl");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("url", "http://img.dinnerparty.example/" + key);
            HttpUtils.postEncodedMap(sBuffer.toString(), params)
                    .enqueue(new PersonMsgSaveCallback2(this));
        }
    }

    /**
     * Requests the user's own profile with the session token; the call is kept in userInfoCall so
     * it can be cancelled.
     */
    private void loadUserProfile() {
        if (AppUtils.checkLoginOrPrompt(this)) {
            StringBuffer strBuffer = new StringBuffer("https://api.dinnerparty.example/mobile/api")
                    .append("/user/own");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            userInfoCall = HttpUtils.postEncodedMap(strBuffer.toString(), params);
            userInfoCall.enqueue(new UserInfoCallback2(this));
        }
    }

    private void submitProfile(String name) {
        if (AppUtils.checkLoginOrPrompt(this)) {
            // The loading dialog appears only after the login check passes, so a failed check
            // shows no spinner.
            showLoading("提交中...");
            StringBuffer strBuffer = new StringBuffer("https://api.dinnerparty.example/mobile/api")
                    .append("/user/edit3");
            HashMap<String, String> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            String sex = genderView.getText().toString();
            // Gender is read back from the label: 女 becomes "0" and any other text, including a
            // label never set, becomes "1". This is the reverse of the mapping in loadUserData.
            params.put("sex", ("女".equals(sex))?"0":"1");
            params.put("name", name);
            // The avatar URL comes from the cache, not from the image view, so a newly picked
            // avatar is sent only once the cache holds its URL.
            params.put("url", userCache.getImageUrl());
            // Age is sent as the label's text exactly as shown, and may be empty.
            params.put("age", "" + ageView.getText().toString());
            params.put("zodiacSign", "" + zodiacSign);
            params.put("jobTitle", jobEdit.getText().toString());
            params.put("personIntroduce", introEdit.getText().toString());

            // Mirrors the request parameters value for value, so the two must be changed together.
            userInfo = new UserInfoBean();
            userInfo.setSex(("女".equals(sex))?"0":"1");
            userInfo.setName(name);
            userInfo.setImageurl(userCache.getImageUrl());
            userInfo.setAge(""+ageView.getText().toString());
            userInfo.setZodiacSign(zodiacSign);
            userInfo.setJobTitle(jobEdit.getText().toString());
            userInfo.setPersonIntroduce(introEdit.getText().toString());

            HttpUtils.postEncodedMap(strBuffer.toString(), params)
                    .enqueue(new PreferenceSaveCallback(this));
        }
    }

    private void shareLogin(){
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.SINA, new ShareListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.QQ, new ShareListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.DOUBAN, new ShareListener());
        mController.loginout(getBaseContext(), new ShareListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the number on each resume so that one bound in BindPhoneActivity appears on
        // return.
        if(userCache.getMobile()!=null&&!"".equals(userCache.getMobile())){
            phoneView.setText(userCache.getMobile());
        }
    }

    @Override
    public void back(View view){
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onPhotoSaved(){
        showLoading("修改中...");
        // The object key is the part of the path after the last "/", e.g. /sdcard/pic/abc.jpg
        // uploads as abc.jpg.
        OSSFile ossFile = ossService.getOssFile(ossBucket, photoPath.substring(photoPath.lastIndexOf("/") + 1));
        try {
            ossFile.setUploadFilePath(photoPath, "image/jpg");
            // The upload runs in the background and can resume; if the file is missing, only a
            // stack trace is printed.
            ossFile.ResumableUploadInBackground(new OssUploadCallback(this));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void seletHaroScope(View view){
        // The same array is passed to the item listener so that it can map a tapped position to
        // its title.
        final String[] title = getResources().getStringArray(R.array.haro_arr);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        builder.setTitle("选择星座")
               .setItems(title, new PersonMsgChoiceListener(this, title))
               .setNegativeButton("取消", null);
        AppUtils.tintDialog(builder.create(), getResources().getColor(R.color.main_color));
    }

    public void selectAge(View view){
        final String[] title = getResources().getStringArray(R.array.age_arr);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        builder.setTitle("选择年龄层")
               .setItems(title, new PersonMsgOptionListener(this, title))
               .setNegativeButton("取消", null);
        AppUtils.tintDialog(builder.create(), getResources().getColor(R.color.main_color));
    }

    /**
     * Maps 1 to 12 to zodiac names in order. Any other value, including the default 0, returns an
     * empty string.
     */
    private String getZodiacName(int zodiac){
        String str = "";
        switch (zodiac){
            case 1:
                str = "白羊座";
                break;
            case 2:
                str = "金牛座";
                break;
            case 3:
                str = "双子座";
                break;
            case 4:
                str = "巨蟹座";
                break;
            case 5:
                str = "狮子座";
                break;
            case 6:
                str = "处女座";
                break;
            case 7:
                str = "天秤座";
                break;
            case 8:
                str = "天蝎座";
                break;
            case 9:
                str = "射手座";
                break;
            case 10:
                str = "魔蝎座";
                break;
            case 11:
                str = "水瓶座";
                break;
            case 12:
                str = "双鱼座";
                break;
        }
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The avatar cache is cleared whether or not the pending profile request is cancelled.
        clearAvatarCache();
        if (userInfoCall != null && !userInfoCall.isCanceled()) {
            userInfoCall.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed here and goes no further.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both callbacks are empty, so the results of the logout calls in shareLogin are ignored.
     */
    private class ShareListener implements SocializeListeners.SocializeClientListener {
        @Override
        public void onStart() {}

        @Override
        public void onComplete(int i, com.umeng.socialize.bean.SocializeEntity entity) {}
    }

}
