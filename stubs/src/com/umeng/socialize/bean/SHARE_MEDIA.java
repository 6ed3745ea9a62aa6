// Stand-in for the Umeng social SDK (com.umeng.socialize, old API), which Maven Central does not serve:
// the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, DOUBAN, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
