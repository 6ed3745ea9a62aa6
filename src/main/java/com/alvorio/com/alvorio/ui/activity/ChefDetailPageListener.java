/*
 * Keeps the kitchen-image caption and counter in step with the pager on ChefDetailActivity. On
 * each page change it shows the description of the image at that position. When that description
 * is null or empty, it hides the caption view instead.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.alvorio.com.alvorio.indicator.EmptyPageChangeListener;

class ChefDetailPageListener extends EmptyPageChangeListener{
        /*从外部类中取出外部对象*/
        final ChefDetailActivity activity;

        ChefDetailPageListener(ChefDetailActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (TextUtils.isEmpty(activity.shopDetail.getKitchenImage().get(position).description)) {
                activity.vp_hind_tv.setVisibility(View.GONE);
            }
            else {
                activity.vp_hind_tv.setVisibility(View.VISIBLE);
                activity.vp_hind_tv.setText(activity.shopDetail.getKitchenImage().get(position).description);
            }
            // The counter is one-based: position 0 of a five-image list reads "1/5".
            activity.enviromentCountTv.setText((position + 1) + "/" + activity.shopDetail.getKitchenImage().size());
        }
    }
