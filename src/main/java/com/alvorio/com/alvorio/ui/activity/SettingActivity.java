/*
 * Settings screen whose only handled action is signing out. Pressing the exit button shows a
 * loading dialog and posts the stored token to the sign-out endpoint, with the response going to
 * SettingCallback. exitApp is package-visible and does the local teardown: it wipes stored user
 * preferences, finishes every activity the application tracks, revokes third-party social logins,
 * and opens the login screen.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.util.HashMap;

/**
 * 设置界面
 */

public class SettingActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitle();
    }

    private void initTitle() {
        // INVISIBLE hides the share button but keeps its space in the title bar layout.
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_exit_btn:
                signOut();
                break;
        }
    }

    private void signOut() {
        showLoading("退出中...");

        StringBuffer urlBuilder = new StringBuffer("http://api.supperclub.example/mobile/api")
                .append("/user/signout");
        HashMap<String, String> params = new HashMap<String, String>();
        String token = MyApplication.getInstance().getToken();
        params.put("token", token);
        Call call = HttpUtils.postEncodedMap(urlBuilder.toString(), params);
        call.enqueue(new SettingCallback(this));
    }

    /**
     * finish() only schedules each activity to close, so startActivity afterwards still launches
     * the login screen even though this activity is among those finished.
     */
    final void exitApp() {
        // Preferences are cleared first, so the login screen starts without the old session's
        // stored data.
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        for (Activity activity : MyApplication.getInstance().getActivities()) {
            activity.finish();
        }
        unbindSocial();
        startActivity(new Intent(getBaseContext(), LoginActivity.class));
    }

    /**
     * 取消所有第三方登录授权
     */
    private void unbindSocial() {
        // The "com.umeng.login" descriptor selects the social controller instance whose
        // authorizations are revoked.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // Sina, QQ and Douban authorizations are each deleted and then a general logout is issued;
        // every call gets its own listener, and none of their results are acted on.
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.SINA, new ShareAuthListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.QQ, new ShareAuthListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.DOUBAN, new ShareAuthListener());
        mController.loginout(getBaseContext(), new ShareAuthListener());
    }

    /**
     * A listener whose callbacks do nothing, so the revoke calls run fire-and-forget.
     */
    private class ShareAuthListener implements SocializeListeners.SocializeClientListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(int i, SocializeEntity entity) {
        }
    }

}
