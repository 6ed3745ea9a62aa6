// Stand-in for Easemob's EaseUI kit (com.easemob.easeui), which Maven Central does not serve:
// turns text into what the input box shows. No emoji images are shipped, so the text stays as
// it is.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
