/*
 * Binds a gift card to the user's account by sending its code to the server. onClick rejects a
 * blank code with a toast; otherwise submitGiftCard checks login through
 * AppUtils.checkLoginOrPrompt and, only when that returns true, shows the loading state and posts
 * the token and the code. GiftCardCallback, built with this activity, receives the response.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.HashMap;

/**
 * 功能：礼品卡绑定页面
 */
public class GiftCardActivity extends BaseSwipeBackActivity {

    private EditText giftEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("礼品卡");
        giftEdt = (EditText) findViewById(R.id.gift_edt);
    }

    /**
     * 点击确定，向服务器验证礼品卡的合法性
     */
    public void onClick(View v) {
        // Trimmed first, so a code of only spaces is treated as empty.
        String gifString = giftEdt.getText().toString().trim();
        if (TextUtils.isEmpty(gifString)) {
            ToastUtils.showToast(MyApplication.getInstance(), "请输入礼品卡序列号", Toast.LENGTH_SHORT);
        } else
            submitGiftCard();
    }

    /**
     * 向服务器验证并绑定礼品卡
     */
    public void submitGiftCard() {

        // When this returns false, no loading state is shown and no request is made.
        if (AppUtils.checkLoginOrPrompt(this)){
            this.showLoading("");
            StringBuffer urStr = new StringBuffer("http://api.app.example/mobile/api")
                    .append("/orders/promo/binding");

            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("token", MyApplication.getInstance().getToken());
            // The code is read again from the field rather than passed in from onClick, so it
            // matches what onClick checked only if the text has not changed in between.
            paramsMap.put("code", giftEdt.getText().toString().trim());

            // Values go in an Object map, so the token is put as whatever getToken returns,
            // including null.
            Call call = HttpUtils.postObjectMap(urStr.toString(), paramsMap);
            call.enqueue(new GiftCardCallback(this));

        }
    }


}
