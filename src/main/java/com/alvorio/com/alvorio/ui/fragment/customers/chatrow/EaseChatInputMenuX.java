/*
 * Inflates its layout into itself, finds the primary bar and the three panels, and routes the
 * bar's events through an InputMenuCallback. toggleMore and toggleEmojicon switch panels through
 * mode tasks: when the container is closed they hide the keyboard and post the switch 50 ms later,
 * and otherwise they run it at once. togglePrompt sets the visibilities itself. The hosting screen
 * gets sends and touches through the ChatInputMenuListener it registers.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alvorio.com.alvorio.R;
import com.easemob.easeui.domain.EaseEmojicon;

/**
 * The chat input menu: the primary bar above a container that shows one panel at a time (more, emoji, prompt).
 */
public class EaseChatInputMenuX extends LinearLayout {
    /**
     * Null until setChatInputMenuListener is called.
     */
    ChatInputMenuListener listener;
    EaseChatPrimaryMenuBaseX primaryMenu;
    Context context;
    View extendMenuContainer;
    View chatExtendMenu;
    View emojiconMenu;
    View promptMenu;
    /**
     * Created with no looper argument, so the delayed switches run on the looper of the thread
     * that built this view.
     */
    private Handler handler = new Handler();

    public EaseChatInputMenuX(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.easex_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenuBaseX) findViewById(R.id.primary_menu);
        extendMenuContainer = findViewById(R.id.extend_menu_container);
        chatExtendMenu = findViewById(R.id.extend_menu);
        emojiconMenu = findViewById(R.id.emojicon);
        promptMenu = findViewById(R.id.prompt_menu);
        primaryMenu.setChatPrimaryMenuListener(new InputMenuCallback(this));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setInputMessage(CharSequence text) {
        primaryMenu.setInputMessage(text);
    }

    /** Shows the more panel, or switches to it from another panel, or closes it. */
    void toggleMore() {
        if (extendMenuContainer.getVisibility() == View.GONE) {
            primaryMenu.hideKeyboard();
            // The switch is posted 50 ms after the keyboard hide request instead of running at
            // once.
            handler.postDelayed(new SwitchToSendModeTask(this), 50);
        } else if (chatExtendMenu.getVisibility() != View.VISIBLE) {
            // The container is open on another panel, so the switch runs at once, with no keyboard
            // hide or delay.
            new SwitchToSendModeTask(this).run();
        } else {
            // Pressing the button while its own panel shows closes the container.
            hideExtendMenuContainer();
        }
    }

    /** Shows the emoji panel, or switches to it from another panel, or closes it. */
    void toggleEmojicon() {
        if (extendMenuContainer.getVisibility() == View.GONE) {
            primaryMenu.hideKeyboard();
            // Same steps as toggleMore, but it runs the text-mode task.
            handler.postDelayed(new SwitchToTextModeTask(this), 50);
        } else if (emojiconMenu.getVisibility() != View.VISIBLE) {
            new SwitchToTextModeTask(this).run();
        } else {
            hideExtendMenuContainer();
        }
    }

    /** Shows the prompt panel alone, or closes it. */
    void togglePrompt() {
        // The prompt counts as open only when both the container and the prompt panel are visible;
        // otherwise it is shown, even over another panel.
        if (extendMenuContainer.getVisibility() == View.VISIBLE && promptMenu.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
        } else {
            primaryMenu.hideKeyboard();
            // Set directly rather than through a mode task, so the prompt panel opens at once,
            // with no delay.
            extendMenuContainer.setVisibility(View.VISIBLE);
            chatExtendMenu.setVisibility(View.GONE);
            emojiconMenu.setVisibility(View.GONE);
            promptMenu.setVisibility(View.VISIBLE);
        }
    }

    void hideExtendMenuContainer() {
        new SwitchToVoiceModeTask(this).run();
        // Closing runs the voice-mode task synchronously, then resets the face button's icon.
        primaryMenu.resetFaceIcon();
    }

    /**
     * Implemented by the hosting screen, such as CustomerChatFragment.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }
}
