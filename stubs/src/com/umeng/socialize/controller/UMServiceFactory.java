// Stand-in for the Umeng social SDK (com.umeng.socialize, old API), which Maven Central does not serve:
// hands out one service per descriptor. No social platform app is reachable here, so a share
// opens nothing and reports failure (status 40000) to its listener, and no sign-in exists to
// delete: deleteOauth and loginout report failure too.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    /** Status code reported when no platform is available for the call. */
    public static final int STATUS_FAILED = 40000;
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new Service(descriptor);
            SERVICES.put(descriptor, service);
        }
        return service;
    }

    private static class Service implements UMSocialService {
        private final SocializeEntity entity;
        private final Map<Class<?>, BaseShareContent> media = new HashMap<>();
        private String shareText;

        Service(String descriptor) {
            entity = new SocializeEntity(descriptor);
        }

        @Override
        public SocializeConfig getConfig() {
            return SocializeConfig.getSocializeConfig();
        }

        @Override
        public void setShareContent(String text) {
            shareText = text;
        }

        @Override
        public void setShareMedia(BaseShareContent content) {
            media.put(content.getClass(), content);
        }

        @Override
        public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            listener.onStart();
            listener.onComplete(platform, STATUS_FAILED, entity);
        }

        @Override
        public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
            listener.onStart();
            listener.onComplete(STATUS_FAILED, entity);
        }

        @Override
        public void loginout(Context context, SocializeListeners.SocializeClientListener listener) {
            listener.onStart();
            listener.onComplete(STATUS_FAILED, entity);
        }
    }
}
