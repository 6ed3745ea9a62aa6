/*
 * Pixel helpers that always use the system display metrics rather than an activity's.
 */
package com.alvorio.com.alvorio.utils;

import android.content.res.Resources;

/**
 * Screen size and dp/px conversion, from the system display metrics.
 */
public class DisplayUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5,
        // plus 0.5 is 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDpValue(float px) {
        // Rounds the same way: 5 px at density 1.5 gives about 3.33, plus 0.5 truncates to 3.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
