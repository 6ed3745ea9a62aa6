/*
 * Loading-style dialog that shows an optional message in the layout's title view. The caller
 * chooses whether the back key and touches outside the dialog cancel it.
 */
package com.alvorio.com.alvorio.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

public class YSJDialog extends Dialog{
    private Context ctx;
    private String content;

    public YSJDialog(Context context, int themeResId,String content,boolean canleable,boolean touchAble) {
        super(context, themeResId);
        ctx = context;
        this.content=content;
        // Both cancel flags are applied in the constructor, before onCreate inflates the layout.
        setCancelable(canleable);
        setCanceledOnTouchOutside(touchAble);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        // A null or empty message hides the title view, so the dialog appears without text; any
        // other message is shown in that view.
        if(TextUtils.isEmpty(content)){
          findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }else{
            findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.dialog_title)).setText(content);
        }
        setOnKeyListener(new DialogOnKeyListener());
    }

    public class DialogOnKeyListener implements OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Both branches return false, so the listener never consumes a key, and the back key
            // still cancels the dialog only when it was made cancelable.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return false;
            } else {
                return false;
            }
        }
    }
}
