/*
 * Builds a row of page-indicator dots in a container and keeps the dot for the current ViewPager
 * page selected. The constructor creates num dots and marks the first one selected. On each page
 * selection the new dot is selected, the previously tracked one is cleared, and the tracked
 * position moves forward.
 */
package com.alvorio.com.alvorio.listener;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvorio.com.alvorio.R;

public class HotDinnerViewPagerDocListener implements ViewPager.OnPageChangeListener {

    /**
     * Starts at 0 to match the dot that initDoc preselects, so the first page change clears that
     * dot.
     */
    private int oldPosition = 0;

    private SparseArray<View> docs = null;

    public HotDinnerViewPagerDocListener(int num,LinearLayout doc_container,Context context)
    {
        initDoc(num,doc_container,context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Selects the new dot before clearing the one recorded in oldPosition, then records the new
     * position for the next change.
     */
    @Override
    public void onPageSelected(int position) {
        docs.get(position).setSelected(true);
        docs.get(oldPosition).setSelected(false);
        oldPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initDoc(int num,LinearLayout doc_container,Context context)
    {
        docs = new SparseArray<>();

        // Each dot is 20 by 20 pixels with 8 pixels of horizontal margin on each side, and all
        // dots share this one params object.
        LinearLayout.LayoutParams docParams = new LinearLayout.LayoutParams(20,20);
        docParams.setMargins(8, 0, 8, 0);

        for(int i = 0 ;i < num;i++){
            ImageView doc  = new ImageView(context);
            doc.setLayoutParams(docParams);
            doc.setBackgroundResource(R.drawable.doc_selector);
            // Only the first dot starts selected, which matches the initial oldPosition of 0.
            if(i == 0) {
                doc.setSelected(true);
            }
            // Keys are page indexes 0 to num-1, the same positions onPageSelected looks up.
            docs.put(i,doc);

            doc_container.addView(doc);
        }
    }
}
