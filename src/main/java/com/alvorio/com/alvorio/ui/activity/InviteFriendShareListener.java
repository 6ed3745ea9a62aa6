/*
 * Umeng SnsPostListener held for InviteFriendActivity. Both callbacks have empty bodies, so
 * neither the start nor the completion of a share acts on anything here, whatever its platform or
 * result code.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class InviteFriendShareListener implements SocializeListeners.SnsPostListener {
    final InviteFriendActivity activity;

    InviteFriendShareListener(InviteFriendActivity invitefriendactivity) {
        activity = invitefriendactivity;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int code, SocializeEntity entity) {
    }

    @Override
    public void onStart() {
    }
}
