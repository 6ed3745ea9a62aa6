/*
 * Acts on the login reply on the UI thread according to its BaseBean code. Code 200 re-parses the
 * raw JSON as UserInfo and continues in loginEasemob. Code 201 re-parses it as VertifyBean and
 * opens WxLoginBindPhoneActivity. Any other code dismisses loading and toasts the server's
 * message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.UserInfo;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

class LoginResultTask implements Runnable {
    final LoginCallback callback;
    final BaseBean bean;
    /**
     * Full response body; each branch re-parses this same string into the type it needs.
     */
    final String json;

    LoginResultTask(LoginCallback logincallback, BaseBean basebean, String s) {
        callback = logincallback;
        bean = basebean;
        json = s;
    }

    @Override
    public void run() {
        // A null bean only dismisses loading.
        if (bean != null) {
            int i = bean.getCode();
            if (200 == i) {
                UserInfo userinfo = HttpUtils.parseJson(json, UserInfo.class);
                // Loading is not dismissed on this path; loginEasemob is handed the user data and
                // true.
                callback.activity.loginEasemob(userinfo.getData(), true);
            } else if (201 == i) {
                // The account still needs a phone number bound
                callback.activity.dismissLoading();
                VertifyBean vertifybean = HttpUtils.parseJson(json, VertifyBean.class);
                Intent intent = new Intent(callback.activity.getBaseContext(), com.alvorio.com.alvorio.ui.activity.WxLoginBindPhoneActivity.class);
                // The VertifyBean data travels to the bind-phone screen under the extra key
                // "data".
                intent.putExtra("data", vertifybean.getData());
                callback.activity.startActivity(intent);
            } else {
                callback.activity.dismissLoading();
                ToastUtils.showToast(MyApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT);
            }
        } else {
            callback.activity.dismissLoading();
        }
    }
}
