/*
 * Shows and edits the signed-in user's profile. onCreate wires the views, then fetches the profile
 * from the server; a good reply is written to the UserInfoUtils store, and initData fills the
 * widgets from that store. Edits stay in the widgets and in star_i until the save click sends them
 * all in one request. A new avatar is uploaded by excutePhotoUpload to the OSS bucket, and its
 * object key is then posted to the server. Each network callback moves to the UI thread with
 * runOnUiThread before it touches views or the progress dialog.
 */
package com.alvorio.com.alvorio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class PersonMsgActivity extends AvatarPhotoBaseActivity implements View.OnClickListener {
    private ImageView headImg;
    private EditText usernameEdt;
    private TextView genderTv;
    private TextView phoneTv;
    /**
     * Read-only text views filled from dialogs; their current text is what editPersonMsg sends as
     * the zodiac name shown and the age.
     */
    private TextView star_edt,year_distance_edt;
    private EditText job_edt, intro_edt;
    private UserInfoUtils userInfoUtils;
    /**
     * Holds the values sent by the last editPersonMsg call so that its success callback stores
     * exactly what the server accepted, not what the widgets show by then.
     */
    private UserInfoBean userInfoBean;
    private RelativeLayout phoneRel;
    /**
     * Obtained once in initView; the bucket is used by excutePhotoUpload to build the upload
     * target.
     */
    private OSSService ossService;
    private OSSBucket bucket;
    //选中的星座序号，从1开始，0表示未选择
    public int star_i=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because initListener reads userInfoUtils and
        // phoneRel. getUserMsg comes last and fills the fields only when the server replies.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_msg);
        initView();
        initListener();
        getUserMsg();
    }

    private void initView() {
        userInfoUtils = UserInfoUtils.getInstance(MyApplication.getInstance());
        phoneRel = (RelativeLayout) findViewById(R.id.phone_rel);
        usernameEdt = (EditText) findViewById(R.id.username_edt);
        job_edt=(EditText) findViewById(R.id.job_edt);
        intro_edt=(EditText) findViewById(R.id.intro_edt);
        headImg = (ImageView) findViewById(R.id.avatar);
        phoneTv = (TextView) findViewById(R.id.phone_edt);
        genderTv = (TextView) findViewById(R.id.gender_t);
        star_edt=(TextView) findViewById(R.id.star_edt);
        year_distance_edt=(TextView) findViewById(R.id.year_distance_edt);
        ossService = OSSServiceProvider.getService();
        // The bucket name is fixed, so every avatar goes to the same bucket, keyed by file name.
        bucket = ossService.getOssBucket("yunspeed");
    }

    /**
     * Fills every field from the local store, so it must run after the store has been updated, as
     * getUserMsg does on a 200 reply.
     */
    private void initData() {
        usernameEdt.setText(userInfoUtils.getName());
        // Puts the cursor after the last character of the name, e.g. after position 5 for a
        // five-letter name, so typing appends.
        usernameEdt.setSelection(userInfoUtils.getName().length());
        MyApplication.getInstance().getImageLoader().displayImage(userInfoUtils.getImageurl(), headImg, ImageLoderUtil.getImageOptions(R.mipmap.default_icon));
        // Stored sex 0 is shown as male and any other value as female; editPersonMsg reverses this
        // by comparing the text.
        genderTv.setText(userInfoUtils.getSex() == 0 ? "男" : "女");
        job_edt.setText(userInfoUtils.getJobTitle());
        intro_edt.setText(userInfoUtils.getPersonIntroduce());
        star_edt.setText(getHaroScope(userInfoUtils.getZodiacSign()));
        // Keeps star_i in step with the shown sign, so saving without opening the picker resends
        // the stored value rather than 0.
        star_i = userInfoUtils.getZodiacSign();
        year_distance_edt.setText(userInfoUtils.getAge());
        // The phone view is only overwritten when a number exists, so an empty number leaves
        // whatever the layout shows.
        if (userInfoUtils.getMobile() != null && !"".equals(userInfoUtils.getMobile())) {
            phoneTv.setText(userInfoUtils.getMobile());
        }
    }

    private void initListener() {
        // Runs before the fetch completes, so it checks the locally stored number; the row is
        // clickable only when no number was stored.
        if (TextUtils.isEmpty(userInfoUtils.getMobile())) {
            phoneRel.setOnClickListener(this);
        }
        // Showing the cursor on touch; returning false lets the EditText still handle the touch
        // for focus and text selection.
        usernameEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                usernameEdt.setCursorVisible(true);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids other than phone_rel are not registered in initListener, so those views must get
        // this listener from the layout or elsewhere.
        switch (v.getId()) {
            case R.id.avatar_rel:
                showPictrue();
                break;
            case R.id.alter_sex_rel:
                alterSex();
                break;
            case R.id.alter_msg_tv:
                alterJudge();
                break;
            case R.id.phone_rel:
                // Checked again at click time so a number stored since the listener was attached
                // does not reopen the binding screen.
                if (userInfoUtils.getMobile() == null || "".equals(userInfoUtils.getMobile())) {
                    startActivity(new Intent(getBaseContext(), BindPhoneActivity.class));
                }
                break;
            case R.id.user_exit_btn:
                exitLoginVisitUrl();
                break;
        }
    }

    private void alterJudge() {
        // Trimming means a name of only spaces, e.g. "   ", counts as empty and is rejected
        // without any request.
        String name = usernameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UIUtils.showToast(getBaseContext(), "用户名不能为空", Toast.LENGTH_SHORT);
        } else {
            editPersonMsg(name);
        }
    }

    private void alterSex() {
        // Only the displayed text changes here; the choice reaches the server when the save click
        // reads genderTv in editPersonMsg.
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this)).setTitle("选择性别").setItems(getResources().getStringArray(R.array.sex_arr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    genderTv.setText("男");
                } else {
                    genderTv.setText("女");
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 修改个人信息头像
     */
    private void editPersonHeadImgMsg(String headUrl) {
        // Posts the uploaded object key as a full image URL, e.g. key "a.jpg" becomes the image
        // host plus "a.jpg", with the session token.
        StringBuffer strBuffer = new StringBuffer("http://api.shop.example/mobile/api").append("/user/editImageurl");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("url", "http://img.shop.example/" + headUrl);
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On network failure the dialog opened by excutePhotoUpload is dismissed with no
                // message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final UserInfo userInfo = HttpUtils.getHttpResult(response, UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (userInfo != null) {
                            int code = userInfo.getCode();
                            if (200 == code) {
                                // Stores the profile the server returns, and the avatar is then
                                // shown from the returned URL rather than the local file.
                                UserInfoUtils.getInstance(getApplicationContext()).setUserInfoNoIsShop(userInfo.getData(), true);
                                MyApplication.getInstance().getImageLoader().displayImage(userInfo.getData().getImageurl(), headImg, ImageLoderUtil.getImageOptions(R.mipmap.default_icon));
                                UIUtils.showToast(getBaseContext(), "修改成功", Toast.LENGTH_SHORT);
                                //通知修改了用户信息
                                Intent intent = new Intent("com.alvorio.alterUser");
                                // Other screens listening for this action can refresh their copy
                                // of the user data.
                                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                            } else {
                                UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });

    }

    //获取个人信息
    private void getUserMsg() {
        // The dialog stays up until one of the two callbacks below dismisses it.
        showDialog("获取个人信息中...");
        StringBuffer strBuffer = new StringBuffer("http://api.shop.example/mobile/api").append("/user/own");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final UserInfo userInfo = HttpUtils.getHttpResult(response, UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (userInfo != null) {
                            int code = userInfo.getCode();
                            // Both a 200 code and a non-null data object are needed before the
                            // store is overwritten and the fields are refilled.
                            if (200 == code && userInfo.getData() != null) {
                                UserInfoUtils.getInstance(getApplicationContext()).setUserInfo(userInfo.getData(), true);
                                initData();
                            } else {
                                UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 编辑个人信息
     */
    private void editPersonMsg(String name) {
        // Collects every field at click time; all values are sent as strings in one form map.
        showDialog("修改中...");
        StringBuffer strBuffer = new StringBuffer("http://api.shop.example/mobile/api").append("/user/edit3");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        String sexStr = genderTv.getText().toString();
        // Text equal to the female label sends "1" and any other text sends "0", e.g. the male
        // label gives "0".
        dataMap.put("sex", "女".equals(sexStr) ? "1" : 0 + "");
        dataMap.put("name", name);
        // The avatar URL is resent from the store, since avatar changes are saved separately by
        // editPersonHeadImgMsg.
        dataMap.put("url", userInfoUtils.getImageurl());
        dataMap.put("age",""+year_distance_edt.getText().toString());
        // star_i is 0 when no sign was ever chosen or stored, otherwise 1 to 12.
        dataMap.put("zodiacSign", ""+star_i);
        dataMap.put("jobTitle", job_edt.getText().toString());
        dataMap.put("personIntroduce",intro_edt.getText().toString());
        // Builds the same values into a bean so the success path can store them locally without
        // another fetch.
        userInfoBean = new UserInfoBean();
        userInfoBean.setSex("女".equals(sexStr) ? 1 : 0);
        userInfoBean.setName(name);
        userInfoBean.setImageurl(userInfoUtils.getImageurl());
        userInfoBean.setAge(""+year_distance_edt.getText().toString());
        userInfoBean.setZodiacSign(star_i);
        userInfoBean.setJobTitle(job_edt.getText().toString());
        userInfoBean.setPersonIntroduce(intro_edt.getText().toString());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final UserInfo userInfo = HttpUtils.getHttpResult(response, UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (userInfo != null) {
                            int code = userInfo.getCode();
                            if (200 == code) {
                                // Stores the locally built bean, not the reply data, which is only
                                // checked for its code.
                                UserInfoUtils.getInstance(getApplicationContext()).setUserInfo(userInfoBean, true);
                                UIUtils.showToast(getBaseContext(), "修改成功", Toast.LENGTH_SHORT);
                                //通知修改了用户信息
                                Intent intent = new Intent("com.alvorio.alterUser");
                                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                            } else {
                                UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    //退出登录
    private void exitLoginVisitUrl() {
        showDialog("退出中...");
        // Signs out on the server with the current token; the local logout below happens whatever
        // the reply.
        StringBuffer strBuffer = new StringBuffer("http://api.shop.example/mobile/api").append("/user/signout");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                //网络连接失败直接退出
                MyApplication.getInstance().logout(true,null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        exitLogin();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The parsed reply is not checked, so success and error codes lead to the same
                // local logout.
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                MyApplication.getInstance().logout(true,null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        exitLogin();
                    }
                });
            }
        });
    }

    /**
     * Order matters: the local user table and third-party sessions are cleared first, then every
     * tracked activity is finished and a fresh MainActivity is started, so the new screen finds no
     * signed-in state.
     */
    private void exitLogin() {
        //清空数据库
        UserInfoUtils.getInstance(getBaseContext()).exitLoginByDeleteTable();
        //退出第三方登录
        exitThirdLogin();
        //关闭所有activity
        LinkedList<Activity> allAtys = MyApplication.getInstance().getAllAtys();
        for (Activity activity : allAtys) {
            activity.finish();
        }
        // Resets the stored version number to 0 along with the rest of the user state.
        UserInfoUtils.getInstance(MyApplication.getInstance()).setCurrentVersion(0);
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
    }

    private void exitThirdLogin() {
        // Revokes stored authorization for three platforms, then logs out of the social service;
        // the listeners ignore every result.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // 删除授权
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.SINA, new SocializeListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.QQ, new SocializeListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.DOUBAN, new SocializeListener());
        // 退出授权
        mController.loginout(getBaseContext(), new SocializeListener());
    }

    /**
     * Empty callbacks, so revocation and logout run without reporting success or failure.
     */
    private class SocializeListener implements SocializeListeners.SocializeClientListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(int i, SocializeEntity socializeEntity) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first key-down of a back press counts; auto-repeat events with a count above 0
        // go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Returning RESULT_OK lets the caller know to refresh after this screen closes, in the
            // same way as back().
            setResult(RESULT_OK);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the store again on each return to this screen, so a number saved while another
        // screen was open, such as the phone-binding screen, is shown.
        if (userInfoUtils.getMobile() != null && !"".equals(userInfoUtils.getMobile())) {
            phoneTv.setText(userInfoUtils.getMobile());
        }
    }

    @Override
    public void back(View view) {
        // Ends the screen with the same result as the back key in onKeyDown.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void excutePhotoUpload() {
        showDialog("修改中...");
        // The object key is the photo's file name after the last slash, e.g. "/sdcard/pics/a.jpg"
        // gives "a.jpg", so photos with the same name share a key.
        OSSFile bigfFile = ossService.getOssFile(bucket, currentPhotoPath.substring(currentPhotoPath.lastIndexOf("/") + 1));
        try {
            bigfFile.setUploadFilePath(currentPhotoPath, "image/jpg");
            // The resumable upload runs in the background; on success the key is passed on the UI
            // thread to editPersonHeadImgMsg, which keeps the dialog up until the server replies.
            bigfFile.ResumableUploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(final String objectKey) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editPersonHeadImgMsg(objectKey);
                        }
                    });
                }

                @Override
                public void onProgress(final String objectKey, int byteCount, int totalSize) {

                }

                @Override
                public void onFailure(final String objectKey, OSSException ossException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void seletHaroScope(View view) {   //选择星座
        // The dialog index i is zero-based while star_i starts at 1, so the first entry gives 1,
        // which getHaroScope maps back to the first name.
        final String haroArr[] = getResources().getStringArray(R.array.haro_arr);
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this)).setTitle("选择星座").setItems(haroArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                star_edt.setText(haroArr[i]);
                star_i=i+1;
            }
        }).setNegativeButton("取消", null).show();

    }
    public void selectAge(View view){
        // The chosen text itself is stored in the view and later sent as "age" unchanged, not as
        // an index.
        final String ageArr[] = getResources().getStringArray(R.array.age_arr);
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this)).setTitle("选择年龄层").setItems(ageArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                year_distance_edt.setText(ageArr[i]);
            }
        }).setNegativeButton("取消", null).show();
    }
    /**
     * Maps a sign number from 1 to 12 to its display name; 0 or any other value gives an empty
     * string, so an unset sign shows as blank.
     */
    private String getHaroScope(int haroScope) {
        String result = "";
        switch (haroScope) {
            case 1:
                result = "白羊座";
                break;
            case 2:
                result = "金牛座";
                break;
            case 3:
                result = "双子座";
                break;
            case 4:
                result = "巨蟹座";
                break;
            case 5:
                result = "狮子座";
                break;
            case 6:
                result = "处女座";
                break;
            case 7:
                result = "天秤座";
                break;
            case 8:
                result = "天蝎座";
                break;
            case 9:
                result = "射手座";
                break;
            case 10:
                result = "魔蝎座";
                break;
            case 11:
                result = "水瓶座";
                break;
            case 12:
                result = "双鱼座";
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown when the screen is destroyed.
        deleteExitFile();
    }
}
