/*
 * Loads the signed-in user's profile from the server, fills the form with it, and lets the user
 * change avatar, sex, age band and horoscope, editing name and job title directly. Dialogs set the
 * picked values as text, and only the horoscope index is also written into userInfoBean. On
 * "next", the form is checked, copied into userInfoBean, posted to the server, and on success the
 * flow moves to CreateChelfDataActivity. An avatar picked through the base class is uploaded to an
 * OSS bucket by excutePhotoUpload, and the resulting object key is then posted as the new avatar
 * URL. Every network callback that touches views or the progress dialog first switches to the UI
 * thread with runOnUiThread.
 */
package com.alvorio.com.alvorio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * 创建-编辑个人资料页(厨师)
 */
public class CreateChelfPersonMsgActivity extends AvatarPhotoBaseActivity {

    /**
     * Avatar view, filled when the profile loads and again after a successful avatar change.
     */
    private CircleImageView mHeadImg;
    private EditText nikeNameEdt;
    private TextView sexTv;
    private TextView ageTv;
    private EditText vocationTv;
    private TextView haroscopeTv;
    private TextView phoneNumTv;


    //阿里云 oss
    private OSSService ossService;
    private OSSBucket bucket;


    /**
     * Server copy of the profile; null until getUserMsg succeeds. editPersonMsg writes form values
     * into it before sending, and the avatar and horoscope steps update it in place.
     */
    private UserInfoBean userInfoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_person_msg);
        // initView must run first: getUserMsg's response writes into the views and initView also
        // creates the OSS handles.
        initView();
        getUserMsg();
    }

    private void initView() {
        mHeadImg = (CircleImageView) findViewById(R.id.avatar);
        nikeNameEdt = (EditText) findViewById(R.id.username_edt);
        sexTv = (TextView) findViewById(R.id.gender_txt);
        ageTv = (TextView) findViewById(R.id.age_t);
        vocationTv = (EditText) findViewById(R.id.vocation_edt);
        haroscopeTv = (TextView) findViewById(R.id.haroscope__text);
        phoneNumTv = (TextView) findViewById(R.id.phone_text);

        // The service and bucket are kept for excutePhotoUpload, which needs both when an avatar
        // is chosen.
        ossService = OSSServiceProvider.getService();
        bucket = ossService.getOssBucket("yunspeed");
    }

    /**
     * Posts the session token to fetch the current user; the progress dialog shown here is
     * dismissed in both callbacks.
     */
    private void getUserMsg() {
        showDialog("获取个人信息中...");
        StringBuffer strBuffer = new StringBuffer("http://api.dinner-host.example/mobile/api");
        strBuffer.append("/user/own");
        HashMap<String,String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        // enqueue runs the request off the main thread, so both callbacks hop to the UI thread
        // before touching the dialog or views.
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
                // Parsing happens on the callback thread; only the result is handed to the UI
                // runnable.
                final UserInfo userInfo = HttpUtils.getHttpResult(response, UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null parse result only dismisses the dialog, with no message shown.
                        if (userInfo != null) {
                            int code = userInfo.getCode();
                            // The form is filled only for code 200 with data; code 200 with null
                            // data falls through to showing the server message.
                            if (200 == code && userInfo.getData() != null) {
                                showUserMsg(userInfo.getData());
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
     * Keeps the bean, caches it through UserInfoUtils, and fills each view. Sex 0 shows the male
     * label and any other value the female label; the numeric zodiac sign is turned into display
     * text by UIUtils.getHaroScope.
     */
    private void showUserMsg(UserInfoBean tempUserInfoBean) {
        if (tempUserInfoBean != null) {
            userInfoBean = tempUserInfoBean;
            UserInfoUtils.getInstance(getApplicationContext()).setUserInfo(userInfoBean, true);
            ImageLoader.getInstance().displayImage(userInfoBean.getImageurl(), mHeadImg, ImageLoderUtil.getImageOptions(R.mipmap.default_icon));
            nikeNameEdt.setText(userInfoBean.getName());
            sexTv.setText(userInfoBean.getSex() == 0? "男": "女");
            ageTv.setText(userInfoBean.getAge());
            vocationTv.setText(userInfoBean.getJobTitle());
            haroscopeTv.setText(UIUtils.getHaroScope(userInfoBean.getZodiacSign()));
            phoneNumTv.setText(userInfoBean.getMobile());
        }
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.next_btn:
                // The edit request is sent only when every required field passes judgeNextStep.
                if (judgeNextStep()) {
                    editPersonMsg();
                }
                break;
            case R.id.avatar_rel:
                showPictrue();
                break;
            case R.id.alter_sex_rel:
                selectSex();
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
     * 判断是否可以下一步
     */
    private boolean judgeNextStep() {
        // Checks name, age band, job title and horoscope in that order and toasts only the first
        // empty one; sex and phone are not checked.
        boolean canNextStep = false;
        if (TextUtils.isEmpty(nikeNameEdt.getText().toString())) {
            UIUtils.showToast(this,"昵称不能为空",Toast.LENGTH_SHORT);
        }else if (TextUtils.isEmpty(ageTv.getText().toString())) {
            UIUtils.showToast(this,"年龄段不能为空",Toast.LENGTH_SHORT);
        }else if (TextUtils.isEmpty(vocationTv.getText().toString())) {
            UIUtils.showToast(this,"职业不能为空",Toast.LENGTH_SHORT);
        }else if (TextUtils.isEmpty(haroscopeTv.getText().toString())) {
            UIUtils.showToast(this,"星座不能为空",Toast.LENGTH_SHORT);
        }else {
            canNextStep = true;
        }
        return canNextStep;
    }

    /**
     * Uploads the photo at the inherited currentPhotoPath, keyed by its file name: "/a/b/c.jpg"
     * gives "c.jpg", and a path with no slash gives lastIndexOf -1, so substring(0) keeps the
     * whole path.
     */
    @Override
    protected void excutePhotoUpload() {
        showDialog("提交中...");
        OSSFile bigfFile = ossService.getOssFile(bucket, currentPhotoPath.substring(currentPhotoPath.lastIndexOf("/")+1));
        try {
            bigfFile.setUploadFilePath(currentPhotoPath,"image/jpg");
            // On success the object key goes to editPersonHeadImgMsg on the UI thread; the
            // progress dialog stays open until that second request finishes.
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
                public void onProgress(String objectKey, int byteCount, int totalSize) {

                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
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

    /**
     * 修改个人信息的头像
     */
    private void editPersonHeadImgMsg(String headUrl) {
        StringBuffer strBuffer = new StringBuffer("http://api.dinner-host.example/mobile/api");
        strBuffer.append("/user/editImageurl");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("url", "http://img.dinner-host.example/" + headUrl);
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failure here only closes the dialog; no message is shown.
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
                            if (200 == code && userInfo.getData() != null) {
                                // userInfoBean can still be null if the initial profile fetch
                                // never succeeded.
                                if (userInfoBean != null) {
                                    userInfoBean.setImageurl(userInfo.getData().getImageurl());
                                }
                                UserInfoUtils.getInstance(getApplicationContext()).setUserInfo(userInfo.getData(), true);
                                MyApplication.getInstance().getImageLoader().displayImage(userInfo.getData().getImageurl(), mHeadImg, ImageLoderUtil.getImageOptions(R.mipmap.default_icon));
                                sendBroadShowUser();
                                UIUtils.showToast(getBaseContext(), "修改成功", Toast.LENGTH_SHORT);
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
     * 发送广播通知刷新用户信息
     */
    private void sendBroadShowUser() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // this action are notified.
        Intent intent = new Intent("com.alvorio.alterUser");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    /**
     * 修改个人资料
     */
    private void editPersonMsg() {
        // With no loaded profile there is nothing to merge into, so it fetches again instead of
        // submitting; the user has to tap "next" once more.
        if (userInfoBean == null) {
            getUserMsg();
            return;
        }
        showDialog("修改中...");
        StringBuffer strBuffer = new StringBuffer("http://api.dinner-host.example/mobile/api");
        strBuffer.append("/user/edit3");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token",MyApplication.getInstance().getToken());
        String sex = sexTv.getText().toString();
        // Maps the female label to 1 and any other text to 0, matching the mapping used in
        // showUserMsg.
        userInfoBean.setSex("女".equals(sex) ? 1: 0);
        dataMap.put("sex", ""+userInfoBean.getSex());
        // Uses the bean's avatar URL, which editPersonHeadImgMsg updates after a new upload.
        dataMap.put("url", userInfoBean.getImageurl());
        userInfoBean.setName(nikeNameEdt.getText().toString());
        dataMap.put("name", userInfoBean.getName());
        userInfoBean.setAge(ageTv.getText().toString());
        dataMap.put("age", userInfoBean.getAge());
        // Sends the bean's numeric sign set by seletHaroScope, not the text in haroscopeTv.
        dataMap.put("zodiacSign", ""+userInfoBean.getZodiacSign());
        // The job title goes straight from the field and is not stored in userInfoBean, so the
        // local cache update below leaves it out.
        dataMap.put("jobTitle", vocationTv.getText().toString());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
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
                            // Success depends on code 200 alone. Sex, name and age are then
                            // written to the local cache and the next step opens, with this screen
                            // left in place.
                            if (200 == code) {
                                UserInfoUtils.getInstance(getApplicationContext()).setUserInfoByChelf(
                                        userInfoBean.getSex()
                                        , userInfoBean.getName()
                                        , userInfoBean.getAge());
                                sendBroadShowUser();
                                startActivity(new Intent(getBaseContext(), CreateChelfDataActivity.class));
                            } else {
                                UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteExitFile();
    }

    /**
     * 选择性别
     */
    private void selectSex() {
        // Item 0 of sex_arr sets the male label and any other index the female label, so the array
        // order must match that mapping.
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(CreateChelfPersonMsgActivity.this)).
                setTitle("选择性别").setItems(getResources().getStringArray(R.array.sex_arr), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            sexTv.setText("男");
                        } else {
                            sexTv.setText("女");
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 选择年龄段
     */
    private void selectAge() {
        // The chosen age-band string is shown as-is and later sent unchanged as "age".
        final String[] ageArr = getResources().getStringArray(R.array.age_arr);
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(CreateChelfPersonMsgActivity.this)).
                setTitle("选择年龄层")
                .setItems(ageArr, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ageTv.setText(ageArr[which]);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Stores the zero-based item index plus one as the zodiac sign; for example, picking the third
     * entry (which = 2) stores 3. If the profile is not loaded, only the text changes, and
     * editPersonMsg then refetches rather than submitting.
     */
    private void seletHaroScope() {
        final String[] haroArr = getResources().getStringArray(R.array.haro_arr);
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(CreateChelfPersonMsgActivity.this))
                .setTitle("选择星座")
                .setItems(haroArr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        haroscopeTv.setText(haroArr[which]);
                        if (userInfoBean != null) {
                            userInfoBean.setZodiacSign(which+1);
                        }
                    }
                }).setNegativeButton("取消", null)
                .show();
    }


}
