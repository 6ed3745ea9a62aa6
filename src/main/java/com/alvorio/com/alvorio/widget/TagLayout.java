/*
 * LinearLayout subclass with only a code constructor, which keeps the context it was created with.
 */
package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class TagLayout extends LinearLayout {
    private Context ctx;

    public TagLayout(Context context) {
        super(context);
        ctx = context;
    }


}
