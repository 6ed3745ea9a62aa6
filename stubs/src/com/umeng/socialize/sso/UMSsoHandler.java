// Stand-in for the Umeng social SDK (com.umeng.socialize, old API), which Maven Central does not serve:
// a handler for a platform's single sign-on. Sign-in never succeeds here: no platform app can
// answer, so authorizeCallBack has nothing to complete.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
