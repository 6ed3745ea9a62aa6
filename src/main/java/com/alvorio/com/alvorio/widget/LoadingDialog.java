/*
 * A Dialog that shows a loading layout with an optional title line. The title, cancelable flag and
 * outside-touch flag are fixed at construction. The title is applied in onCreate, once the layout
 * is inflated. The key listener attached there returns false for every key, so key presses get the
 * dialog's normal handling.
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

/**
 *         <pre>
 *     desc   : 加载框
 * </pre>
 */
public class LoadingDialog extends Dialog {
    private Context context;

    private String title;

    public LoadingDialog(Context context, int theme, String title,
                         boolean cancelable, boolean canceledOnTouchOutside) {
        // The theme id goes straight to Dialog, which applies the style before any content is set.
        super(context, theme);
        this.context = context;
        this.title = title;
        // Applied in the constructor, so back-key and outside-touch dismissal follow these flags
        // from the first show.
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_loading_dialog);
        // A null or empty title hides the title view entirely (GONE), so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(this.title)) {
            this.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
            // The title view is cast to TextView, so the layout's dialog_title view must be a
            // TextView.
            final TextView txtTitle = (TextView) this.findViewById(R.id.dialog_title);
            txtTitle.setText(this.title);
        }
        this.setOnKeyListener(new BackKeyListener());
    }

    /**
     * 按键事件不做拦截
     */
    public class BackKeyListener implements OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Returning false leaves the key unconsumed, so Back still cancels the dialog when it
            // was built cancelable.
            return false;
        }
    }
}
