// Stand-in for the Umeng social SDK (com.umeng.socialize, old API), which Maven Central does not serve:
// share content for one platform.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
