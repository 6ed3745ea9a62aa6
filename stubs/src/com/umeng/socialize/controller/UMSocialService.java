// Stand-in for the Umeng social SDK (com.umeng.socialize, old API), which Maven Central does not serve:
// the service the app shares and signs out through.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public interface UMSocialService {
    SocializeConfig getConfig();

    void setShareContent(String text);

    void setShareMedia(BaseShareContent content);

    void postShare(Activity activity, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener);

    void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener);

    void loginout(Context context, SocializeListeners.SocializeClientListener listener);
}
