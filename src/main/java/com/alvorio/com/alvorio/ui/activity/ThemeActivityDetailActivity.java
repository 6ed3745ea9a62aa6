/*
 * Shows one campaign's detail screen. The header comes from a serialized CampaignDataBean intent
 * extra, and the item grid is filled by an HTTP request. onCreate binds the header and creates the
 * adapter, then starts the entry animation on alphaLayout; when that ends, initContentViews looks
 * up the remaining views, attaches listeners and requests the items. The back arrow, the back key
 * and the top bar all call animateOut, which the exiting flag lets run only once. The shared state
 * is the list behind the grid, the share URL set through setShareUrl, and the current share
 * dialog.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CampaignDataBean;
import com.alvorio.com.alvorio.bean.CampaignDetailBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.adapter.CampaignAdapter;
import com.alvorio.com.alvorio.utils.AnimationHelper;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.widget.MyScrollView;

import java.util.ArrayList;

public class ThemeActivityDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Animated in on entry and out on exit; the entry animation's listener is what triggers the
	 * rest of the setup.
	 */
	LinearLayout alphaLayout;
	private MyScrollView scrollView;
	View topBackground;
	TextView descriptionText;
	ImageView backButton;
	
	// pre-animation
	int startY;
	
	// scroll distance in px
	float scrollThreshold;

	// share button
	ImageView shareButton;
	
	// share URL
	private String shareUrl;
	
	// set once the exit animation has started
	boolean exiting = false;

	// views
	SwipeRefreshLayout refreshLayout;
	GridView bottomGridView;
	
	// adapter
	CampaignAdapter adapter;
	/**
	 * Created in initAdapter and passed to CampaignAdapter, so this field and the adapter refer to
	 * the same list object.
	 */
	ArrayList<CampaignDetailBean.CampaignDetailDataBean> campaignDetails;
	private CampaignDataBean campaignData;

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_theme_activity_detail);

		// initViews must run first because bindHeaderData writes to descriptionText and
		// initAdapter uses bottomGridView, both null until then.
		initViews();
		bindHeaderData();
		initAdapter();
		
		// entry animations
		AnimationHelper.showActivityAnimation(this, false, null, null, startY);
		// scrollView, refreshLayout and shareButton stay null until this animation ends and
		// DetailAnimationListener calls initContentViews.
		AnimationHelper.showViewAnimation(alphaLayout, false, new DetailAnimationListener());
	}

	@Override
	public void back(View v) {
		animateOut();
	}
	
	private class DetailAnimationListener implements Animation.AnimationListener {
		
		@Override
		public void onAnimationStart(Animation animation) {
			alphaLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			initContentViews();
		}
	}
	
	private void initViews() {
		
		descriptionText = (TextView) findViewById(R.id.textView1);
		// The float extra is truncated to an int, so 312.7f becomes 312; if the extra is missing,
		// 0 is used.
		startY = (int) getIntent().getFloatExtra("y", 0);
		alphaLayout = (LinearLayout) findViewById(R.id.alpha_lin);
		bottomGridView = (GridView) findViewById(R.id.index_bottom_gridview);
	}

	// called once the entry animation has finished
	private void initContentViews() {
		
		descriptionText.setFocusable(true);
		descriptionText.setFocusableInTouchMode(true);
    	descriptionText.requestFocus();
    	
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		topBackground = findViewById(R.id.top_bg);
		backButton = (ImageView) findViewById(R.id.back);
		shareButton = (ImageView) findViewById(R.id.share);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.theme_swipe_layout);
		refreshLayout.setColorSchemeResources(R.color.main_color);
		// Pull-to-refresh stays off until revealGrid turns it on.
		refreshLayout.setEnabled(false);

		MaterialRippleLayout.on(findViewById(R.id.top_lin))
	    .rippleColor(getResources().getColor(R.color.grey))
	    .rippleAlpha(0.2f)
	    .rippleHover(true)
	    .create();
		
		refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
		
		alphaLayout.setVisibility(View.VISIBLE);
		findViewById(R.id.topbar_lin).setVisibility(View.VISIBLE);
		
		// Listeners are attached here rather than in onCreate because scrollView and refreshLayout
		// are only assigned in this method.
		setListeners();
		requestCampaignItems();
	}
	
	private void initAdapter() {
		
		campaignDetails = new ArrayList<CampaignDetailBean.CampaignDetailDataBean>();
		adapter = new CampaignAdapter(this, campaignDetails);
		bottomGridView.setAdapter(adapter);
	}

	private void setListeners() {

		bottomGridView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(new ActivityRefreshListener(this));
		findViewById(R.id.top_lin).setOnClickListener(this);
		scrollThreshold = DisplayUtil.dpToPx(150.0f);
		scrollView.setOnScrollViewListener(new ActivityScrollListener(this));
	}

	// reveal the grid
	final void revealGrid() {
		
		// Can only run after initContentViews, since it uses refreshLayout.
		AnimationHelper.showViewAnimation(bottomGridView, true, new HideViewAnimListener(this));
		refreshLayout.setEnabled(true);
	}
	
	private void animateOut() {
		
		// Repeated back presses or top bar taps do nothing once the exit has begun; the flag is
		// never reset.
		if (!exiting) {

			findViewById(R.id.topbar_lin).setVisibility(View.GONE);
			// scrollView is still null if the exit starts before the entry animation has finished.
			if (scrollView != null) {
				scrollView.smoothScrollTo(0, 0);
			}
			exiting = true;
			AnimationHelper.showViewAnimation(alphaLayout, true, new ActivityEnterAnimListener(this));
		}
	}

	// for the header
	private void bindHeaderData() {
		// If the extra is missing, campaignData is null and the next statement throws a
		// NullPointerException.
		campaignData = (CampaignDataBean) getIntent().getSerializableExtra(
				"campaignDataBean");
		ImageLoader.loadUrlWithPlaceholder(
				AppUtils.buildImageUrlByRatio(campaignData.getBanner_image(),
						0.56f), ((ImageView) findViewById(R.id.iv_campaign_img)),
				R.mipmap.homeat_default);
		((TextView) findViewById(R.id.tv_campaign_title)).setText(campaignData
				.getTitle());
		((TextView) findViewById(R.id.tv_campaign_name)).setText(campaignData
				.getSubtitle());
		descriptionText.setText(campaignData.getDescription());
	}

	// to open meal desc (based on type)
	private void openDetail(int position) {
		
		// A type greater than 1, such as 2, opens ThemeDinnerDetailActivity with a "cookId" extra;
		// any other type opens DinnerDetailActivity with a "dinnerId" extra. Both pass
		// getDinner_id().
		if (campaignDetails.get(position).getType() > 1) {
			startActivity(new Intent(getBaseContext(), ThemeDinnerDetailActivity.class).putExtra("cookId",
					campaignDetails.get(position).getDinner_id()));// 开启新的界面
		} else {
			startActivity(new Intent(getBaseContext(), DinnerDetailActivity.class).putExtra("dinnerId",
					campaignDetails.get(position).getDinner_id()));// 开启新的界面
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int pos, long arg3) {
		openDetail(pos);
	}

	final void requestCampaignItems() {

		// The id is appended to the path, so an id of 42 gives ".../index/campaignItem/42"; it is
		// posted with an empty body, and CampaignDetailCallback handles the response.
		String url = new StringBuffer("http://api.example/mobile/apiv2").append("/index/campaignItem/")
				.append(campaignData.getId()).toString();
		HttpUtils.postData(url, "").enqueue(new CampaignDetailCallback(this));
	}

	void setShareUrl(String shareUrl) {
		// A null or empty URL is ignored: the button stays as it was and any earlier shareUrl is
		// kept. A non-empty one needs shareButton to be assigned already.
		if (!TextUtils.isEmpty(shareUrl)) {
			this.shareUrl = shareUrl;
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	private Dialog shareDialog;

	private void showShareDialog() {

		// A new dialog is built on each call and replaces the reference in the field.
		shareDialog = new Dialog(this, R.style.Theme_dialog);
		shareDialog.setContentView(R.layout.red_share);
		Window window = shareDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.address_anim_style);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
		shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
		shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);

		shareDialog.show();
		// Touching outside does not close the dialog; only the cancel button or one of the two
		// share targets does.
		shareDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View view) {

		// Handles both activity views and share dialog buttons; the dialog cases depend on
		// shareDialog having been created by showShareDialog.
		switch (view.getId()) {
		case R.id.share:
			// Share content is prepared first, and the dialog then picks whether it goes to a chat
			// or to moments.
			ShareUtils.shareToWeChat(shareUrl, "主题活动",
					campaignData.getDescription(), null,
					R.mipmap.share_icon);
			showShareDialog();
			break;
		case R.id.top_lin:
			animateOut();
			break;
		case R.id.lin_red_wx:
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean result = true;

		// Only a first back press, with a repeat count of 0, starts the exit animation and is
		// consumed by returning true; repeated back events and all other keys go to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			animateOut();
		} else {

			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
}
