/*
 * An ImageView subclass that only forwards the two framework constructors and adds no behaviour of
 * its own.
 */
package com.alvorio.com.alvorio.widget.chooseimage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail of the local photo picker.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
