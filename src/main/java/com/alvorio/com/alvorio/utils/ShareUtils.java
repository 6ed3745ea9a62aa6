/*
 * Shares a link to WeChat through the Umeng service. shareToWeChat registers the WeChat friend and
 * moments handlers and stores the content for both on one static service. shareToMedia then posts
 * whatever that service holds, so shareToWeChat must run first. Each new shareToWeChat call
 * replaces the content the next post sends.
 */
package com.alvorio.com.alvorio.utils;

import android.widget.Toast;
import android.app.Activity;
import android.text.TextUtils;

import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 微信分享: shareToWeChat sets what the next share sends (link, title, text, and the image at
 * imageUrl or else the icon), shareToMedia sends it to WeChat friends or moments.
 */
public class ShareUtils {
    /**
     * One service shared by all calls; the content stored on it by shareToWeChat is what
     * shareToMedia later posts.
     */
    private static final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public static void shareToWeChat(String url, String title, String text, String imageUrl, int icon) {
        MyApplication context = MyApplication.getInstance();
        // An empty or null imageUrl falls back to the icon resource; otherwise the image is taken
        // from the URL.
        UMImage image = TextUtils.isEmpty(imageUrl) ? new UMImage(context, icon) : new UMImage(context, imageUrl);
        new UMWXHandler(context, "", "").addToSocialSDK();
        // A second handler, marked for moments, so both WeChat friends and moments are available
        // as targets.
        UMWXHandler circleHandler = new UMWXHandler(context, "", "");
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(text);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(url);
        weixinContent.setShareImage(image);
        shareService.setShareMedia(weixinContent);

        // Moments take their own content type, so the same text, title, link and image are stored
        // again for them.
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setShareContent(text);
        circleContent.setTitle(title);
        circleContent.setTargetUrl(url);
        circleContent.setShareImage(image);
        shareService.setShareMedia(circleContent);
    }

    public static void shareToMedia(SHARE_MEDIA media, final Activity activity) {
        // The activity is captured by the listener so that a failure toast can be shown on it when
        // the post completes.
        shareService.postShare(activity, media, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
                // 200 is a finished share; anything else failed or was cancelled.
                if (status != 200) {
                    ToastUtils.showToast(activity, "分享失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
