/*
 * Settings screen whose only handled action is signing out. A click on the exit button posts the
 * stored token to the sign-out endpoint with OkHttp's asynchronous enqueue. Both the failure and
 * the response callbacks return to the UI thread through runOnUiThread before they touch the
 * dialog. Local sign-out then deletes the saved user table, finishes every activity the
 * application tracks, revokes the third-party authorisations and opens the login screen.
 */
package com.alvorio.com.alvorio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Description : 设置中心
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView(){
        // INVISIBLE hides the share button but keeps its space in the layout, unlike GONE.
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("设置");
    }

    @Override
    public void onClick(View v) {
        // Only the exit button is handled; clicks from any other view fall through the switch and
        // do nothing.
        switch (v.getId()){
            case R.id.user_exit_btn: //退出登录
                exitLoginVisitUrl();
                break;
        }
    }

    /**
     * 退出登录访问接口
     */
    private void exitLoginVisitUrl(){
        showDialog("退出中...");
        // The token goes in the request data map, not in the URL path.
        StringBuffer strBuffer = new StringBuffer("http://api.dinnerhost.example/mobile/api").append("/user/signout");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure still ends the session locally once the dialog closes; OkHttp
                // runs this callback off the main thread, so the UI work is posted back.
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
                // Parsing runs on the callback thread before the switch to the UI thread; when it
                // returns null, the dialog closes but the user stays logged in.
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (baseBean != null){
                            exitLogin();
                        }
                    }
                });
            }
        });
    }

    /**
     * 退出当前用户
     */
    private void exitLogin(){
        // 删除当前保存的用户信息
        UserInfoUtils.getInstance(getBaseContext()).exitLoginByDeleteTable();
        // All tracked activities are finished before the login screen starts, so Back cannot
        // return to them.
        LinkedList<Activity> allAtys = MyApplication.getInstance().getAllAtys();
        for (Activity activity : allAtys){
            activity.finish();
        }
        exitThirdLogin();
        Intent intent = new Intent(getBaseContext(),LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 退出第三方平台登录
     */
    private void exitThirdLogin(){
        // Revokes stored authorisation for Sina, QQ and Douban and then logs out of the social
        // service; the results are dropped because every listener is the no-op class below.
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // 删除授权
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.SINA,  new SocializeListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.QQ,  new SocializeListener());
        mController.deleteOauth(getBaseContext(), SHARE_MEDIA.DOUBAN,  new SocializeListener());

        mController.loginout(getBaseContext(), new SocializeListener());

    }

    /**
     * Empty callback, so each of these calls is fire-and-forget and its status code and entity are
     * ignored.
     */
    private class SocializeListener implements SocializeListeners.SocializeClientListener {
        @Override
        public void onStart() {
        }
        @Override
        public void onComplete(int i, SocializeEntity socializeEntity) {
        }
    }
}
