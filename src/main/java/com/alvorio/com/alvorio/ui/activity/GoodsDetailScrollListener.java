/*
 * Fades in the GoodsDetailActivity title bar as the page scrolls. It uses three vertical bands:
 * exactly at the top, between zero and scrollThreshold, and at or past scrollThreshold.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.MyScrollView;

class GoodsDetailScrollListener implements MyScrollView.ScrollChangeListener {
    final GoodsDetailActivity activity;

    GoodsDetailScrollListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int left, int top, int oldLeft, int oldTop) {
        // change alpha of title bar while scrolling


        if (top == 0) {
            // At the very top the bar shows its image background at full opacity.
            activity.topBackground.setAlpha(1);
            activity.topBackground.setBackgroundResource(R.drawable.dinner_top_bg);
        }

        if (top > 0 && top < activity.scrollThreshold) {
            // Inside the band the background turns white, with an alpha taken from top relative to
            // scrollThreshold. The icons switch to their white versions and the title is cleared.
            activity.topBackground.setBackgroundResource(R.color.white);
            activity.shareButton.setImageResource(R.drawable.share_white_icon);
            activity.backButton.setImageResource(R.drawable.back_white_img);
            float fraction = top / activity.scrollThreshold;
            activity.topBackground.setAlpha(fraction);
            activity.titleView.setText("");
        }

        if (top >= activity.scrollThreshold) {
            // At or past the threshold the bar is opaque and shows the goods title with the
            // regular share and back icons.
            activity.topBackground.setAlpha(1);
            activity.titleView.setText(activity.goodsDetail.getTitle());
            activity.shareButton.setImageResource(R.drawable.share_icon);
            activity.backButton.setImageResource(R.drawable.back_img);
        }
    }
}
