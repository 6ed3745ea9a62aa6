/*
 * Base for the primary chat bars. It holds the listener that gets the bar's button events and the
 * input method manager, and leaves text input, deleting and resetting the face icon to subclasses.
 * hideKeyboard is shared by all of them.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * The primary bar of the chat input menu: reports its buttons to a PrimaryMenuListener.
 */
public abstract class EaseChatPrimaryMenuBaseX extends RelativeLayout {
    protected PrimaryMenuListener listener;
    protected InputMethodManager inputManager;

    public EaseChatPrimaryMenuBaseX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both constructors fetch the input method manager, so hideKeyboard works whichever one is
        // used.
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public EaseChatPrimaryMenuBaseX(Context context) {
        super(context);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setChatPrimaryMenuListener(PrimaryMenuListener listener) {
        this.listener = listener;
    }

    public void hideKeyboard() {
        // The cast requires this view's context to be an Activity; inside any other context it
        // throws.
        Activity activity = (Activity) getContext();
        // Skips the hide when the window's soft input state is set to hidden, or when no view has
        // focus to give a window token.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity.getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public abstract void appendText(CharSequence text);

    public abstract void deleteChar();

    public abstract void resetFaceIcon();

    public abstract void setInputMessage(CharSequence text);

    /**
     * EaseChatInputMenuX registers an InputMenuCallback as this listener.
     */
    public interface PrimaryMenuListener {
        void onSendClicked(String content);

        boolean onPressToSpeakTouch(View v, MotionEvent event);

        void onKeyboardModeClicked();

        void onMoreClicked();

        void onPromptClicked();

        void onFaceClicked();

        void onEditTextClicked();
    }
}
