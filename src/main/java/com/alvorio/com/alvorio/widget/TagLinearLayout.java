/*
 * Fills a horizontal row with small single-line text labels, one for each non-empty tag, measuring
 * each label before adding it. Filling stops at the first label whose width plus gap would push
 * the running total past maxWidth. The row is hidden when no label fits.
 */
package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

import java.util.List;

/**
 * One row of tag labels; tags that would pass maxWidth (px) are left out.
 */
public class TagLinearLayout extends LinearLayout {

    public TagLinearLayout(Context context) {
        super(context);
    }

    public TagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags, int maxWidth) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        // The gap is 4dp in pixels, for example 8 px at density 2. It pads each label (half of it
        // top and bottom) and also serves as the label's right margin.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int used = 0;
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) continue;
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(0xFF666666);
            tv.setBackgroundResource(R.drawable.widget_tag_bg);
            tv.setPadding(gap, gap / 2, gap, gap / 2);
            tv.setSingleLine(true);
            // The label is measured unconstrained to get its natural single-line width, and the
            // gap is added to cover the right margin. With maxWidth 100, gap 8 and labels 40 and
            // 50 wide, used becomes 48, then 48+58 = 106 > 100, so the second tag and every later
            // one are dropped, even shorter ones.
            tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int w = tv.getMeasuredWidth() + gap;
            if (used + w > maxWidth) break;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = gap;
            addView(tv, lp);
            used += w;
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : View.GONE);
    }
}
