/*
 * Shows another user's profile, chosen by the userId intent extra. onCreate binds the views, then
 * loadProfile posts the token to the personal-profile endpoint with userId appended and hands the
 * response to PersonMsgCenterUserCallback. showProfile renders whatever has been placed in
 * userInfo, and onClick opens that user's collections or dinners, passing the same userId on. The
 * pending call is held in a field so onDestroy can cancel it.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.UserInfoBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class PersonMsgCenterActivity extends BaseSwipeBackActivity {

    private CircleImageView avatarView;
    private TextView usernameView;
    private TextView sexView;
    UserInfoBean userInfo;
    private TextView ageView;
    private TextView collectionDinnerNumView;
    private TextView collectionDietNumView;
    /**
     * Kept so onDestroy can cancel the profile request.
     */
    private Call call;
    /**
     * Null when the extra is missing, and then the request path ends in the text null.
     */
    private String userId;
    private TextView inDinnerNumView;
    private TextView vocationView;
    private TextView starView;
    private TextView introduceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_msg_center);
        initViews();
        loadProfile();
    }

    private void initViews() {
        userId = getIntent().getStringExtra("userId");
        // INVISIBLE hides the share button but keeps its space in the title bar.
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("个人中心");
        avatarView = (CircleImageView) this.findViewById(R.id.user_msg_icon);
        usernameView = (TextView) this.findViewById(R.id.username_tv);
        sexView = (TextView) this.findViewById(R.id.user_sex_tv);
        ageView = (TextView) this.findViewById(R.id.user_age_tv);
        collectionDinnerNumView = (TextView) this
                .findViewById(R.id.tv_collection_dinner_num);
        collectionDietNumView = (TextView) this
                .findViewById(R.id.tv_collection_diet_num);
        inDinnerNumView = (TextView) this.findViewById(R.id.tv_in_dinner_num);
        vocationView = (TextView) this.findViewById(R.id.tv_vocation);
        starView = (TextView) this.findViewById(R.id.tv_star);
        introduceView = (TextView) this.findViewById(R.id.tv_introduce);
    }

    /**
     * 加载用户个人信息
     */
    private void loadProfile() {
        showLoading("获取中...");
        StringBuffer urlBuff = new StringBuffer("https://api.app.example/mobile/api")
                .append("/user/profile_personal/").append(userId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", MyApplication.getInstance().getToken());
        call = HttpUtils
                .postEncodedMap(urlBuff.toString(), params);
        call.enqueue(new PersonMsgCenterUserCallback(this));
    }

    /**
     * Requires userInfo to be assigned first; nothing in this class assigns it, so the caller must
     * set it before calling.
     */
    final void showProfile() {
        // Concatenating with an empty string turns a null name into the text null.
        usernameView.setText("" + userInfo.getName());
        String sex = userInfo.getSex();
        if ("0".equals(sex)) {//0 女，1 男
            sexView.setText("女");
        } else if ("1".equals(sex)) {
            sexView.setText("男");
        }
        ageView.setText(userInfo.getAge());
        ImageLoader.loadUrlWithPlaceholder(userInfo.getImageurl(), avatarView, R.mipmap.default_icon);
        // Counts are turned into text first, so a numeric value is not taken by setText as a
        // string resource id.
        collectionDinnerNumView.setText("" + userInfo.getFavoriteDinnerNum());
        collectionDietNumView.setText("" + userInfo.getFavoriteCookNum());
        inDinnerNumView.setText("" + userInfo.getEatDinnerNum());
        // The zodiac name comes from ToastUtils.describeCode here, not from a method in this activity.
        starView.setText(ToastUtils
                .describeCode(userInfo.getZodiacSign()));
        vocationView.setText(userInfo.getJobTitle());
        introduceView.setText(userInfo.getPersonIntroduce());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_collection_dinner:
                // Index 0 is passed for dinner collections and 1 for diet collections; isOtherUser
                // marks the list as belonging to the viewed user.
                startActivity(new Intent(getBaseContext(), MyCollectionActivity.class).putExtra("index", 0).putExtra("isOtherUser", true).putExtra("userId", userId));
                break;
            case R.id.rel_collection_diet:
                startActivity(new Intent(getBaseContext(), MyCollectionActivity.class).putExtra("index", 1).putExtra("isOtherUser", true).putExtra("userId", userId));
                break;
            case R.id.rel_in_dinner:
                startActivity(new Intent(getBaseContext(), OtherUserDinnerActivity.class).putExtra("userId", userId));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the profile request if one was created.
        if (call != null)
            call.cancel();
    }

}
