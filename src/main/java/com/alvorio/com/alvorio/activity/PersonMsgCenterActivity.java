/*
 * Loads and shows one user's profile. onCreate binds the views in initView, which also reads the
 * target user id from the launching Intent. getPersonMsg then sends an asynchronous request
 * carrying that id and the app token. The network callbacks switch to the UI thread and close the
 * progress dialog. On a successful reply they store the bean and call showData to fill the views
 * bound earlier, and the pending Call is kept in a field so onDestroy can cancel it.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;

public class PersonMsgCenterActivity extends BaseActivity{
    //用户id
    private String userId;

    //基本信息绑定view
    private CircleImageView headImg;
    private TextView tv_dinner_username;
    private TextView tv_gender;
    private TextView tv_age;

    //我的积分布局的绑定元素
    private TextView collectionDinnerTv;
    private TextView collectionChefTv;
    private TextView inDinnerTv;
    private TextView vocationTv;
    private TextView haroscopeTv;
    private TextView introduceTv;

    private UserInfoBean userInfoBean;
    /**
     * Set in getPersonMsg and cancelled in onDestroy if a request was started.
     */
    private Call call;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_msg_center);
        initView();
        // Must come after initView, because the request URL uses userId and showData writes into
        // the views that initView binds.
        getPersonMsg();
    }

    private void initView() {
        // If the extra is absent this is null, and StringBuffer.append then writes the text "null"
        // into the request URL.
        userId=getIntent().getStringExtra("userId");

        //找到分享按钮并隐藏
        View share = findViewById(R.id.share);
        share.setVisibility(View.INVISIBLE);
        //设置标题
        ((TextView) findViewById(R.id.title)).setText("个人中心");

        //获取基本信息布局的绑定
        headImg = (CircleImageView) findViewById(R.id.user_msg_icon);
        tv_dinner_username = (TextView) findViewById(R.id.username_tv);
        tv_gender = (TextView) findViewById(R.id.user_sex_tv);
        tv_age = (TextView) findViewById(R.id.user_age_tv);

        //下面是控件对应的标签布局中的绑定元素
        collectionDinnerTv = (TextView) findViewById(R.id.tv_collection_dinner_num);
        collectionChefTv = (TextView) findViewById(R.id.tv_collection_diet_num);
        inDinnerTv = (TextView) findViewById(R.id.tv_in_dinner_num);
        vocationTv = (TextView) findViewById(R.id.tv_vocation);
        haroscopeTv = (TextView) findViewById(R.id.tv_star);

        introduceTv = (TextView) findViewById(R.id.tv_introduce);

    }


    public void onClick(View view) {
    }

    /**
     * 获取用户的个人信息
     */
    private void getPersonMsg() {
        showDialog("获取中...");
        // The path is base + "/user/profile_personal/" + userId, so userId "42" yields
        // .../mobile/api/user/profile_personal/42.
        StringBuffer strBuffer = new StringBuffer("http://api.dining.example/mobile/api")
                .append("/user/profile_personal/").append(userId);

        // The token is the only request parameter, and HttpUtils.getResponseCall decides how it is
        // attached.
        HashMap<String, String> dataMap = new HashMap<>();
        //携带token
        dataMap.put("token", MyApplication.getInstance().getToken());

        call = HttpUtils.getResponseCall(strBuffer.toString()
                , dataMap);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp delivers callbacks on a background thread, so dialog and toast work is
                // posted to the UI thread.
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
                // Parsing runs on the background thread before switching threads; the result may
                // be null, which the UI code checks.
                final UserInfo userInfo=HttpUtils.getHttpResult(response,UserInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null result only closes the dialog; no message is shown.
                        if (userInfo != null) {
                            int code = userInfo.getCode();
                            // Only a 200 code with non-null data fills the screen; any other reply
                            // shows the server's message.
                            if (code == 200 && userInfo.getData() != null) {
                                    userInfoBean=userInfo.getData();
                                    //展示个人信息
                                    showData();
                            } else {
                                //展示的错误信息
                                UIUtils.showToast(getBaseContext(), userInfo.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }
    private void showData() {
        tv_dinner_username.setText(userInfoBean.getName()+"");

        // Sex 0 shows 男 (male); every other value, including unknown codes, shows 女 (female).
        tv_gender.setText(userInfoBean.getSex() == 0?"男":"女");
        tv_age.setText(userInfoBean.getAge());
        // imageLoader and mOptions come from BaseActivity and load the avatar URL into the
        // circular view.
        imageLoader.displayImage(userInfoBean.getImageurl(), headImg, mOptions);
        collectionDinnerTv.setText( userInfoBean.getFavoriteDinnerNum() + "");
        collectionChefTv.setText( userInfoBean. getFavoriteCookNum() + "");
        inDinnerTv.setText( userInfoBean.getEatDinnerNum() + "");
        // The zodiac value is turned into display text by UIUtils.getHaroScope.
        haroscopeTv.setText(UIUtils.getHaroScope(userInfoBean.getZodiacSign()));
        vocationTv.setText(userInfoBean.getJobTitle());
        introduceTv.setText(userInfoBean.getPersonIntroduce());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request started by getPersonMsg, if any, when the screen is destroyed.
        if (call!=null)
            call.cancel();
    }
}
