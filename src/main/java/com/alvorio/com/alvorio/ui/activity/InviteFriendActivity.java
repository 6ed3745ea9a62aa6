/*
 * Shows an invite banner sized from the screen width and offers a full-screen dialog of share
 * targets for the signed-in user's invite link. onCreate builds the dialog, posts a task to the
 * main thread 500 ms later, and reads the user id and invite link from UserPrefs into fields.
 * configureShareContents registers WeChat, WeChat Moments, SMS, email and QQ handlers with the
 * shared UMSocialService and gives each platform content built from those two fields. Each dialog
 * button then posts to one platform, except the copy button, which puts the link on the clipboard.
 * The share text comes from the fields, so configureShareContents must run after onCreate has
 * filled them.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.UserPrefs;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * One social service instance is shared: configureShareContents loads handlers and content
     * into it, and shareTo posts through it.
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("");
    private Dialog shareDialog;
    private ImageView shareImage;
    private String inviteLink;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ((TextView) findViewById(R.id.title)).setText("");
        shareImage = (ImageView) findViewById(R.id.img_invite_friend);
        // The banner height is four fifths of the screen width, so a 1080 px wide screen gives 864
        // px. The same number is also passed on to build the image URL.
        int shareBannerHeight = (int) (DisplayUtil.getScreenWidth() * 4f / 5f);
        shareImage.getLayoutParams().height = shareBannerHeight;
        ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByWidth("", shareBannerHeight), shareImage, R.mipmap.homeat_default);
        initShareDialog();
        // The task is posted with a 500 ms delay on the main thread. It therefore runs after
        // onCreate has returned and after the userId and inviteLink assignments below have taken
        // effect.
        showDialogDelayed();
       // Concatenating with a string turns the stored value into a String. If the getter returns a
       // null reference, the field holds the text "null" rather than null.
       userId = UserPrefs.getInstance(MyApplication.getInstance()).getUserId() + "";
      inviteLink = UserPrefs.getInstance(MyApplication.getInstance()).getInviteLink() + "";
    }
    private void showDialogDelayed() {
        new Handler().postDelayed(new InviteFriendRefreshTask(this), 500);
    }
    /**
     * The share dialog is created once per activity. Its window is centered and stretched to match
     * the parent in both directions, and its buttons are wired before it is ever shown.
     */
    private void initShareDialog() {
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.dialog_invite_friend_share);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        bindShareButtons();
    }

    /**
     * Every share button and the cancel button report to this activity's onClick, so all dialog
     * actions are dispatched there by view id.
     */
    private void bindShareButtons() {
        shareDialog.findViewById(R.id.weixin_share_btn).setOnClickListener(this);
        shareDialog.findViewById(R.id.weixin_friend_share_btn).setOnClickListener(this);
        shareDialog.findViewById(R.id.qq_share_btn).setOnClickListener(this);
        shareDialog.findViewById(R.id.sms_share_btn).setOnClickListener(this);
        shareDialog.findViewById(R.id.html_share_btn).setOnClickListener(this);
        shareDialog.findViewById(R.id.mail_share_btn).setOnClickListener(this);
        shareDialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The invite button only opens the dialog built in initShareDialog.
            case R.id.invite_btn:
                shareDialog.show();
                break;
            case R.id.weixin_share_btn:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weixin_friend_share_btn:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq_share_btn:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.sms_share_btn:
                shareTo(SHARE_MEDIA.SMS);
                break;
            case R.id.html_share_btn:
                // Copies inviteLink on its own to the clipboard and confirms with a toast centered
                // on screen. The dialog is left open.
                ClipboardManager cmb = (ClipboardManager) getSystemService("");
                cmb.setText(inviteLink);
                Toast toast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case R.id.mail_share_btn:
                shareTo(SHARE_MEDIA.EMAIL);
                break;
            case R.id.dialog_cancel_btn:
                shareDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Posts whatever content configureShareContents last stored in shareService for this platform.
     * The listener, created with this activity, receives the outcome.
     */
    private void shareTo(SHARE_MEDIA media) {
        shareService.postShare(this, media, new InviteFriendShareListener(this));
    }

    /**
     * Handlers are registered and contents set anew on each call. The WeChat and Moments handlers
     * are two instances of the same class, told apart only by setToCircle(true).
     */
    final void configureShareContents() {
        UMImage localImage = new UMImage(MyApplication.getInstance(), R.mipmap.share_icon);

        // 配置SSO
        com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(MyApplication.getInstance(), "", "");
        wxHandler.addToSocialSDK();
        com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(MyApplication.getInstance(), "", "");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        new com.umeng.socialize.sso.SmsHandler().addToSocialSDK();
        new com.umeng.socialize.sso.EmailHandler().addToSocialSDK();
        new com.umeng.socialize.sso.UMQQSsoHandler(this, "", "").addToSocialSDK();

        // The default share text is the invite link followed directly by the user id, e.g. link L
        // and id 42 give L42. WeChat, Moments, email and SMS use this same string as their target
        // URL.
        shareService.setShareContent(inviteLink+userId);

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTargetUrl(inviteLink+userId);
        weixinContent.setTitle("");
        weixinContent.setShareImage(localImage);
        weixinContent.setShareContent(userId);
        shareService.setShareMedia(weixinContent);

        // 设置朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTargetUrl(inviteLink+userId);
        circleMedia.setTitle("");
        circleMedia.setShareContent(userId);
        circleMedia.getShareContent();

        circleMedia.setShareImage(localImage);
        shareService.setShareMedia(circleMedia);

        // 设置QQ分享内容
        QQShareContent qqShareContent = new QQShareContent();
        // QQ gets plain text with the id first, then a space, then the bare link, e.g. "42 L". No
        // target URL is set for QQ.
        qqShareContent.setShareContent(userId+" "+inviteLink);
        shareService.setShareMedia(qqShareContent);


        // 设置email分享内容
        MailShareContent mailContent = new MailShareContent();
        mailContent.setTitle("");
        mailContent.setTargetUrl(inviteLink+userId);
        shareService.setShareMedia(mailContent);

        // The SMS content sets only the combined target URL.
        SmsShareContent sms = new SmsShareContent();
        sms.setTargetUrl(inviteLink+userId);
        shareService.setShareMedia(sms);
    }
}
