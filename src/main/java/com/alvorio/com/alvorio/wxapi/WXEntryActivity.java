/*
 * A screen with no layout that passes its launching intent to the WeChat SDK and closes; the SDK
 * then calls onResp with the result. Only a successful sign-in response is forwarded, as a local
 * broadcast carrying the auth code under the extra key "code"; every other response is dropped.
 */
package com.alvorio.com.alvorio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to the sign-in request: the auth code goes to LoginActivity by the broadcast it
 * listens for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ERR_OK) {
            // A local broadcast reaches only receivers registered with LocalBroadcastManager in
            // this app's process.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent("").putExtra("code", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
