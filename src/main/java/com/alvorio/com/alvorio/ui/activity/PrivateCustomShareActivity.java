/*
 * Shows an invitation card for an order that arrives in the intent and shares it to WeChat.
 * onCreate binds the views, reads the OrderShareBean extra and the stored user name, and then
 * fills the text fields from them. Clicking one of four template thumbnails swaps the large
 * preview image and records templateType. The share button builds the link and texts for that
 * template and opens a bottom dialog whose buttons route back into the same onClick to choose
 * chat, moments or cancel.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.OrderShareBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

public class PrivateCustomShareActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    @Bind(R.id.share)
    ImageView shareBtn;
    @Bind(R.id.img_share)
    ImageView shareImg;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_chef)
    TextView tv_chef;
    @Bind(R.id.tv_address)
    TextView tv_address;
    /**
     * Template index sent as the template query parameter; it starts at 1, matching the img_smt
     * choice, so sharing without picking a thumbnail uses that template.
     */
    private int templateType = 1;
    /**
     * A new dialog is built on every share click, and the dialog cases in onClick dismiss
     * whichever one is current.
     */
    private Dialog shareDialog;

    private String username;
    private OrderShareBean orderShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_custom_share);
        // Binding must come before loadShareData, which writes to shareBtn and title;
        // fillShareInfo runs last because it needs orderShare and username already set.
        ButterKnife.bind(this);
        loadShareData();
        fillShareInfo();

    }

    /**
     * 加载分享信息
     */
    private void loadShareData() {
        // Null when the intent lacks the extra, in which case fillShareInfo leaves all text fields
        // unchanged.
        orderShare = (OrderShareBean) getIntent().getSerializableExtra("shareDetail");

        username = UserPrefs.getInstance(MyApplication.getInstance()).getName();

        shareBtn.setVisibility(View.VISIBLE);
        title.setText("邀请好友");
    }

    private void fillShareInfo() {
        if (null != orderShare) {

            tv_username.setText(username);

            tv_title.setText(orderShare.getTitle());

            // Keeps only the text before the last colon, so a time such as 18:30:00 is shown as
            // 18:30; an empty or null time is shown as empty text.
            String dinnerTime = TextUtils.isEmpty(orderShare.getTime()) ? "" : orderShare.getTime().substring(0, orderShare.getTime().lastIndexOf(":"));

            tv_time.setText(dinnerTime);

            tv_chef.setText(orderShare.getName());

            tv_address.setText(orderShare.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_slt:
                ImageLoader.loadResource(R.drawable.pc_share_big_slt, shareImg);
                templateType = 0;
                break;
            case R.id.img_smt:
                ImageLoader.loadResource(R.drawable.pc_share_big_smt, shareImg);
                templateType = 1;
                break;
            case R.id.img_jyt:
                ImageLoader.loadResource(R.drawable.pc_share_big_jyt, shareImg);
                templateType = 2;
                break;
            case R.id.img_wlt:
                ImageLoader.loadResource(R.drawable.pc_share_big_wlt, shareImg);
                templateType = 3;
                break;
            case R.id.share:// 分享
                // Prepares the share content before any platform is chosen: with templateType 2
                // the link ends in &template=2, and the title has %1$ replaced by the user name.
                // The body is order_share_content for dinner type 0 and order_pc_share_content for
                // any other value, with %1$ replaced by the user name and %2$ by the bean's name.
                ShareUtils.shareToWeChat(orderShare.getShareUrl() + "&template=" + templateType, getResources().getString(R.string.order_share_title).replace("%1$",
                        username), getResources().getString(orderShare.getDinnerType() == 0 ? R.string.order_share_content : R.string.order_pc_share_content)
                        .replace("%1$", username).replace("%2$", orderShare.getName()), orderShare.getImage(), R.mipmap.share_icon);
                showShareDialog();
                break;
            case R.id.lin_red_wx:
                // This case is reached only through the listener set in showShareDialog, so
                // shareDialog is already assigned.
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.lin_red_wx_friend:
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE, this);
                break;
            case R.id.btn_share_cancel:
                shareDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);
        Window window = shareDialog.getWindow();
        // Anchors the dialog to the bottom edge and stretches it to full width at content height.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.address_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Registering this activity as the listener sends the three dialog buttons into the
        // btn_share_cancel, lin_red_wx and lin_red_wx_friend cases of onClick.
        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        // Touches outside the dialog do not dismiss it.
        shareDialog.setCanceledOnTouchOutside(false);

    }

}
