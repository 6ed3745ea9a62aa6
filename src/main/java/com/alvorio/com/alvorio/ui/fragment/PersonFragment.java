/*
 * Profile tab that shows login state, name, avatar and saved counts, and routes taps to order,
 * message, settings, feedback and chef screens. The inflated root view is kept across onCreateView
 * calls, so views, click listeners and the user-change receiver are set up once per fragment
 * instance. On each resume it redraws the login state from the stored token and posts an
 * asynchronous user-info request; UserInfoCallback and UserInfoUpdateRunnable then write the saved
 * counts into two package-private text views. A local broadcast with action com.alvorio.alterUser
 * makes refreshUser redraw name, avatar and the chef button, and onDestroy unregisters that
 * receiver.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.activity.ChefMessageHistoryActivity;
import com.alvorio.com.alvorio.ui.activity.ChelfMainActivity;
import com.alvorio.com.alvorio.ui.activity.CreateChelfMainActivity;
import com.alvorio.com.alvorio.ui.activity.FeedBackActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.MyCollectionActivity;
import com.alvorio.com.alvorio.ui.activity.MyCostActivity;
import com.alvorio.com.alvorio.ui.activity.MyOrderActiity;
import com.alvorio.com.alvorio.ui.activity.MyPromoCodeActivity;
import com.alvorio.com.alvorio.ui.activity.OrderActivity;
import com.alvorio.com.alvorio.ui.activity.PersonMsgActivity;
import com.alvorio.com.alvorio.ui.activity.SettingActivity;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import java.util.HashMap;

public class PersonFragment extends BaseFragment2 implements View.OnClickListener {
    private TextView nameTv, unreadMsgNumberTv;
    private View rootView;
    /**
     * Package-private so UserInfoUpdateRunnable can write the favourite dinner and cook counts
     * into them from the UI thread.
     */
    TextView savedDinnerCountTv, savedAlvorioCountTv;
    private RelativeLayout personMsgLayout;
    private LinearLayout savedDinnerLayout, savedAlvorioLayout, loginStatusLayout;
    private Button loginStatusBtn, goChelfBtn;
    private ImageView avatarImg;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps the found views and their listeners; it also means
        // bindClickListeners, and with it the receiver registration, runs once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_person, container, false);
            initViews(rootView);
            bindClickListeners(rootView);
        } else {
            // A cached view may still be attached to the previous container, and a view that has a
            // parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume because login, logout or profile edits can happen in other
        // activities while this one is paused.
        showLoginState();
        // The counts change only when the response arrives, so until then they keep whatever they
        // showed before.
        loadUserInfo();
    }

    private void initViews(View rootView) {
        nameTv = (TextView) rootView.findViewById(R.id.name_tv);
        unreadMsgNumberTv = (TextView) rootView.findViewById(R.id.unread_msg_number);
        savedDinnerCountTv = (TextView) rootView.findViewById(R.id.tv_saved_dinner_count);
        savedAlvorioCountTv = (TextView) rootView.findViewById(R.id.tv_saved_alvorio_count);
        goChelfBtn = (Button) rootView.findViewById(R.id.go_chelf_btn);
        avatarImg = (ImageView) rootView.findViewById(R.id.avatar);
        loginStatusLayout = (LinearLayout) rootView.findViewById(R.id.login_status);
        savedDinnerLayout = (LinearLayout) rootView.findViewById(R.id.ll_saved_dinner);
        savedAlvorioLayout = (LinearLayout) rootView.findViewById(R.id.ll_saved_alvorio);
        loginStatusBtn = (Button) rootView.findViewById(R.id.login_status_tv);
        personMsgLayout = (RelativeLayout) rootView.findViewById(R.id.person_msg);
        // Must come after every findViewById above, because showLoginState and updateGoChelfButton
        // write to these views.
        showLoginState();
    }

    /** Shows the login button or the user, as the token says (also after logging in or signing up from here). */
    private void showLoginState() {
        // A non-empty token counts as logged in; a null or empty token leaves only the login
        // button visible and hides the user block and profile row.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            loginStatusBtn.setVisibility(View.GONE);
            loginStatusLayout.setVisibility(View.VISIBLE);
            personMsgLayout.setVisibility(View.VISIBLE);
            nameTv.setText(UserPrefs.getInstance(MyApplication.getInstance()).getName());
            ImageLoader.loadUrlWithPlaceholder(UserPrefs.getInstance(MyApplication.getInstance()).getImageUrl(), avatarImg,
                    R.mipmap.default_icon);
        } else {
            loginStatusBtn.setVisibility(View.VISIBLE);
            loginStatusLayout.setVisibility(View.GONE);
            personMsgLayout.setVisibility(View.GONE);
        }
        // Runs in both branches, so the chef button text follows the shop flag even when logged
        // out.
        updateGoChelfButton();
    }

    private void bindClickListeners(View rootView) {
        // Every tap below goes through onClick, which dispatches on the view id.
        rootView.findViewById(R.id.dingdan_rel).setOnClickListener(this);
        rootView.findViewById(R.id.xiaoxi_rel).setOnClickListener(this);
        rootView.findViewById(R.id.shezhi_rel).setOnClickListener(this);
        rootView.findViewById(R.id.yijian_rel).setOnClickListener(this);
        rootView.findViewById(R.id.person_msg_rel).setOnClickListener(this);
        rootView.findViewById(R.id.prompro_rel).setOnClickListener(this);
        rootView.findViewById(R.id.my_cost_rel).setOnClickListener(this);
        rootView.findViewById(R.id.jingxing_order_lin).setOnClickListener(this);
        rootView.findViewById(R.id.tuikuan_order_lin).setOnClickListener(this);
        rootView.findViewById(R.id.daipingjia_order_lin).setOnClickListener(this);
        savedDinnerLayout.setOnClickListener(this);
        savedAlvorioLayout.setOnClickListener(this);
        loginStatusBtn.setOnClickListener(this);
        goChelfBtn.setOnClickListener(this);
        // 个人信息变化
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(userChangeReceiver,
                new IntentFilter("com.alvorio.alterUser"));
    }

    private void loadUserInfo() {
        // Posts the token as a form field and returns at once; the response is handled on a
        // network thread by UserInfoCallback, which holds this fragment.
        StringBuffer sb = new StringBuffer("http://api.dining.example/mobile/api").append("/user/own");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        HttpUtils.postEncodedMap(sb.toString(), params).enqueue(new UserInfoCallback(this));
    }

    /**
     * Unlike showLoginState, writes name and avatar from the stored prefs whatever the token is,
     * then sets the chef button text again.
     */
    final void refreshUser() {
        showLoginState();
        nameTv.setText(UserPrefs.getInstance(MyApplication.getInstance()).getName());
        ImageLoader.loadUrlWithPlaceholder(UserPrefs.getInstance(MyApplication.getInstance()).getImageUrl(), avatarImg,
                R.mipmap.default_icon);
        updateGoChelfButton();
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so refreshUser can touch the views
     * directly from here.
     */
    private BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUser();
        }
    };

    private void updateGoChelfButton() {
        goChelfBtn.setVisibility(View.VISIBLE);
        // A shop flag of "true" or "1" means the user already has a shop and is offered chef mode;
        // any other value offers to become a chef.
        if (UserPrefs.getInstance(MyApplication.getInstance()).getShopFlag().equals("true") ||
                UserPrefs.getInstance(MyApplication.getInstance()).getShopFlag().equals("1")) {
            goChelfBtn.setText("切换为主厨模式");
        } else {
            goChelfBtn.setText("成为主厨人");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The isAlvorio extra is the only difference between this case and the next one; each
            // also logs its own analytics event through MobclickAgent.
            case R.id.ll_saved_dinner:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class).putExtra("isAlvorio", false));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personaldinnersave");
                break;
            case R.id.ll_saved_alvorio:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class).putExtra("isAlvorio", true));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalhostsave");
                break;
            case R.id.dingdan_rel:
                startActivity(new Intent(getActivity(), MyOrderActiity.class));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalallorderinfrom");
                break;
            case R.id.jingxing_order_lin:
                // The three order shortcuts open the same OrderActivity and differ only in the
                // orderStatus extra: onGoing, noReview or refunding.
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderStatus", "onGoing"));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalordering");
                break;
            case R.id.daipingjia_order_lin:
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderStatus", "noReview"));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalorderreview");
                break;
            case R.id.tuikuan_order_lin:
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderStatus", "refunding"));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalorderreturn");
                break;
            case R.id.xiaoxi_rel:
                startActivity(new Intent(getActivity(), ChefMessageHistoryActivity.class));
                break;
            case R.id.shezhi_rel:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.yijian_rel:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalreview");
                break;
            case R.id.prompro_rel:
                startActivity(new Intent(getActivity(), MyPromoCodeActivity.class).putExtra("customType", 2));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personaldiscount");
                break;
            case R.id.my_cost_rel:
                startActivity(new Intent(getActivity(), MyCostActivity.class));
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalwallet");
                break;
            case R.id.person_msg_rel:
                // Profile details open only when a token exists; without one the tap does nothing.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), PersonMsgActivity.class));
                }
                break;
            case R.id.login_status_tv:
                // Opens login with loginFlag 1; when the user comes back, onResume redraws the
                // login state and reloads the counts.
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("loginFlag", 1));
                break;
            case R.id.go_chelf_btn:
                // Same shop-flag test as updateGoChelfButton: without a shop the user enters the
                // create flow, otherwise the app switches to chef mode.
                if (!UserPrefs.getInstance(MyApplication.getInstance()).getShopFlag().equals("true") &&
                        !UserPrefs.getInstance(MyApplication.getInstance()).getShopFlag().equals("1")) {
                    startActivity(new Intent(getActivity(), CreateChelfMainActivity.class));
                    System.gc();
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "personalshopbutton");
                    // Stores version 1 in prefs, opens ChelfMainActivity, then finishes each
                    // activity in MyApplication's list.
                    UserPrefs.getInstance(MyApplication.getInstance()).setCurrentVersion(1);
                    startActivity(new Intent(getActivity(), ChelfMainActivity.class));
                    for (Activity activity : MyApplication.getInstance().getActivities()) {
                        activity.finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindClickListeners; the manager would otherwise keep
        // holding the receiver, and through it this fragment, after destruction.
        if (userChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(userChangeReceiver);
        }
    }
}
