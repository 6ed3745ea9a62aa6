// Stand-in for the Umeng social SDK (com.umeng.socialize, old API), which Maven Central does not serve:
// share content for one platform.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
