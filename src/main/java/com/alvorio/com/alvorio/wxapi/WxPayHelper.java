/*
 * Builds a WeChat Pay request from values the caller supplies and sends it through an SDK instance
 * registered under the shared app id. The payment result arrives later in WXPayEntryActivity, not
 * here. Each call to pay sends a new request.
 */
package com.alvorio.com.alvorio.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the server's prepaid order to WeChat. The answer comes back to
 * WXPayEntryActivity.
 */
public class WxPayHelper {
    private static final String PARTNER_ID = "";
    private final IWXAPI api;

    public WxPayHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, WXPayEntryActivity.APP_ID);
        api.registerApp(WXPayEntryActivity.APP_ID);
    }

    public void pay(String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = WXPayEntryActivity.APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = prepayId;
        // A fixed package value, not taken from the order. The sign argument is passed through
        // exactly as received.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
