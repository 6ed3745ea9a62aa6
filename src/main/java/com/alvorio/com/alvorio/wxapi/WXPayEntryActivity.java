package com.alvorio.com.alvorio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvorio.com.alvorio.callback.RetryListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果: WeChat opens this screen with the payment's answer. Only a successful answer
 * tells the paying screen (payListener) through onRetry; any other answer just closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String APP_ID = "";
    /** The paying screen, told when WeChat reports the payment done. */
    public static RetryListener payListener;
    /** The screen the payment started from. */
    public static Activity payActivity;
    public static WXPayEntryActivity instance;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ERR_OK && payListener != null) {
            payListener.onRetry();
        } else {
            finish();
        }
    }
}
