/*
 * Builds the chat input bar's primary row and switches its modes by changing which views are
 * visible. initViews inflates the layout into this view and looks up each control. It then routes
 * clicks to onClick, focus changes to EditFocusListener, text edits to SendButtonTextWatcher and
 * touches on the hold-to-talk button to VoiceTouchListener. Those helpers read the package-private
 * inputLayout, sendButton and moreButton fields directly, so initViews must assign them before any
 * event can arrive. Each click updates the local widgets first and only then notifies the
 * inherited listener, if one is set.
 */
package com.alvorio.com.alvorio.ui.fragment.customers.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvorio.com.alvorio.R;

public class EaseChatPrimaryMenuX extends EaseChatPrimaryMenuBaseX implements View.OnClickListener {
    private EditText editText;
    private View keyboardModeButton;
    /**
     * Package-private, like sendButton and moreButton, because EditFocusListener and
     * SendButtonTextWatcher change these views directly.
     */
    RelativeLayout inputLayout;
    View sendButton;
    private View voiceButton;
    private ImageView faceNormalIcon;
    private ImageView faceCheckedIcon;
    private Button promptButton;
    Button moreButton;
    private RelativeLayout faceLayout;
    private Context context;

    public EaseChatPrimaryMenuX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The two-argument constructor, used when the view is inflated from XML, delegates here;
        // attrs is passed along, but initViews does not read it.
        initViews(context, attrs);
    }

    public EaseChatPrimaryMenuX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatPrimaryMenuX(Context context) {
        // Calls super(context) instead of delegating, so it must run initViews itself, or every
        // view field would stay null.
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        // With a non-null root the inflated children are attached to this view, which is why
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.easex_widget_chat_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        inputLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
        sendButton = findViewById(R.id.btn_send);
        voiceButton = findViewById(R.id.btn_press_to_speak);
        faceNormalIcon = (ImageView) findViewById(R.id.iv_face_normal);
        faceCheckedIcon = (ImageView) findViewById(R.id.iv_face_checked);
        faceLayout = (RelativeLayout) findViewById(R.id.rl_face);
        moreButton = (Button) findViewById(R.id.btn_more);
        promptButton = (Button) findViewById(R.id.btn_prompt);

        // Starts with the idle background; EditFocusListener and the EditText click branch switch
        // it to the active one.
        inputLayout.setBackgroundResource(R.drawable.ease_input_bar_bg_normal);

        // 发送消息按钮点击效果
        sendButton.setOnClickListener(this);
        // 显示键盘图标点击事件
        keyboardModeButton.setOnClickListener(this);
        // 更多图标按钮点击事件
        moreButton.setOnClickListener(this);
        // 提示菜单图标点击事件
        promptButton.setOnClickListener(this);
        // 表情图标点击事件
        faceLayout.setOnClickListener(this);
        // 点击EditText监听
        editText.setOnClickListener(this);
        // EditText编辑框获取焦点状态改变监听
        editText.setOnFocusChangeListener(new EditFocusListener(this));
        // EditText编辑框内容改变监听
        editText.addTextChangedListener(new SendButtonTextWatcher(this));

        // 按住说话listener
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));
    }

    @Override
    public void appendText(CharSequence text) {
        // TextView.append adds at the end of the text, not at the cursor, so emoji from
        // EmojiconMenuCallback always land after the existing draft.
        editText.append(text);
    }

    public void setPromptEnable(boolean enable) {
        // GONE rather than INVISIBLE, so a hidden prompt button frees its space in the row.
        if (enable) {
            promptButton.setVisibility(View.VISIBLE);
        } else {
            promptButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteChar() {
        // Does nothing on empty text, so the emoji panel's delete key has no effect on a blank
        // field.
        if (!TextUtils.isEmpty(editText.getText())) {
            // Action 0 is a key-down for the delete key, flagged as coming from a soft keyboard;
            // dispatching it lets the EditText remove text before the cursor through its normal
            // key handling instead of this code editing the string.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every branch except send also sets or flips the
        // face icon before telling the listener.
        int id = view.getId();
        if (id == R.id.btn_send) {
            // Without a listener the text is neither read nor cleared, so tapping send leaves the
            // draft in place.
            if(listener != null){
                String s = editText.getText().toString();
                // Clearing first fires SendButtonTextWatcher with empty text, which hides send and
                // shows more again before the listener gets the message string.
                editText.setText("");
                listener.onSendClicked(s);
            }
        } else if (id == R.id.btn_set_mode_keyboard) {
            showTextInput();
            showFaceNormal();
            if (listener != null) {
                listener.onKeyboardModeClicked();
            }
        } else if (id == R.id.btn_more) {
            // Same layout change as the prompt branch: text row shown, voice and keyboard toggles
            // hidden; unlike showTextInput it neither requests focus nor re-decides between send
            // and more.
            keyboardModeButton.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.GONE);
            showFaceNormal();
            if (listener != null) {
                listener.onMoreClicked();
            }
        } else if (id == R.id.btn_prompt) {
            keyboardModeButton.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.GONE);
            showFaceNormal();
            if (listener != null) {
                listener.onPromptClicked();
            }
        } else if (id == R.id.et_sendmessage) {
            // Mirrors EditFocusListener for taps while the field already has focus, where no focus
            // change would fire.
            inputLayout.setBackgroundResource(R.drawable.ease_input_bar_bg_active);
            faceNormalIcon.setVisibility(View.VISIBLE);
            faceCheckedIcon.setVisibility(View.INVISIBLE);
            if (listener != null) {
                listener.onEditTextClicked();
            }
        } else if (id == R.id.rl_face) {
            // Flips the icon first, then the listener reacts to the new face state.
            toggleFace();
            if (listener != null) {
                listener.onFaceClicked();
            }
        }
    }

    /**
     * Puts the row into voice mode: the text row hides, the keyboard toggle and hold-to-talk
     * button show, and send hides while more shows whatever the draft holds.
     */
    protected void resetInputState() {
        hideKeyboard();
        inputLayout.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        voiceButton.setVisibility(View.VISIBLE);
        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the same send-or-more rule as SendButtonTextWatcher, because no text change happens
     * here to trigger it: empty text shows more, any text shows send.
     */
    protected void showTextInput() {
        inputLayout.setVisibility(View.VISIBLE);
        keyboardModeButton.setVisibility(View.GONE);
        // If the EditText did not already have focus, this fires EditFocusListener.
        editText.requestFocus();
        voiceButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(editText.getText())) {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    protected void toggleFace() {
        // The normal icon's visibility is the only record of face state: VISIBLE switches to
        // checked, anything else switches back to normal.
        if (faceNormalIcon.getVisibility() == View.VISIBLE) {
            showFaceChecked();
        } else {
            showFaceNormal();
        }
    }

    private void showFaceNormal() {
        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.INVISIBLE);
    }

    private void showFaceChecked() {
        faceNormalIcon.setVisibility(View.INVISIBLE);
        faceCheckedIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetFaceIcon() {
        showFaceNormal();
    }

    @Override
    public void setInputMessage(CharSequence press_to_speak) {
        // Replaces the whole text; the watcher then sets send or more to match.
        editText.setText(press_to_speak);
    }
}
