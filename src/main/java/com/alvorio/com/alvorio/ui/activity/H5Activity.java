/*
 * Shows a web page given by the "htUrl" Intent extra, under a title from the "title" extra.
 * JavaScript is on and file access is off. The back key walks back through the page history before
 * closing the screen. Links using the app's own scheme open native detail screens, and other links
 * load in the same WebView.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

public class H5Activity extends BaseSwipeBackActivity {
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5);

		String htUrl = getIntent().getStringExtra("htUrl");
		String title = getIntent().getStringExtra("title");

		((TextView) findViewById(R.id.title)).setText(title);

		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setBuiltInZoomControls(true);

		// Prefixing with "" turns a missing extra into the literal text "null" instead of passing
		// null.
		webView.loadUrl("" + htUrl);
		webView.setWebViewClient(new H5WebViewClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with page history goes back one page and consumes the key. Back with no history
		// finishes the activity. Other keys return false without calling super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (webView != null) {
			// Clears the decor view first so the WebView is detached from the window before
			// destroy() is called on it.
			ViewGroup parentView = (ViewGroup) (getWindow().getDecorView());
			if (parentView != null)
				parentView.removeAllViews();
			webView.destroy();

		}

	}

	private class H5WebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				// For detail links, the last path segment becomes the id extra. For example, a
				// link ending in "/dinner/123" passes dinnerId "123". The theme link also uses the
				// "cookId" key.
				if (url.startsWith("apphomeat://com.jiayan.alvorio/dinner/")) {
					startActivity(new Intent(getBaseContext(), DinnerDetailActivity.class).putExtra("dinnerId", "" + uri.getLastPathSegment()));
				} else if (url.startsWith("apphomeat://com.jiayan.alvorio/profile/")) {
					startActivity(new Intent(getBaseContext(), ChefDetailActivity.class).putExtra("cookId", "" + uri.getLastPathSegment()));
				} else if (url.startsWith("apphomeat://com.jiayan.alvorio/themeAlvorio/")) {
					startActivity(new Intent(getBaseContext(), ThemeDinnerDetailActivity.class).putExtra("cookId", "" + uri.getLastPathSegment()));
				} else {
					if (url.startsWith("apphomeat://com.jiayan.alvorio/dinnerList")) {
						// list links are neither opened nor loaded
					} else if (url.startsWith("apphomeat://com.jiayan.alvorio/chefList")) {
						// list links are neither opened nor loaded
					} else {
						view.loadUrl(url);
					}
				}
			} else {
				view.loadUrl(url);
			}

			return true;
		}

	}
}
