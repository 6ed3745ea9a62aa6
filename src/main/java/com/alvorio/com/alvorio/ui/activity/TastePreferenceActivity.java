/*
 * Edits a user's taste preferences as free text, with a flow of toggleable tag buttons built from
 * a comma-separated option string. Loading posts the token to the get endpoint and hands the
 * response to TastePreferenceCallback; saving posts the trimmed text to the update endpoint via
 * TastePreferenceSaveCallback. Typing goes through TasteTextWatcher, and updateSelection keeps the
 * selected list and the button states in line with which options occur in the text. appendTaste
 * and removeTaste change the text itself. Button ids, keys in buttons and positions in options all
 * use the same index.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.TastePreference;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 口味偏好
 */

public class TastePreferenceActivity extends BaseSwipeBackActivity {

    /**
     * From the "tasteFlag" extra, defaulting to 0; only a positive value shows a loading dialog
     * while preferences are fetched.
     */
    int tasteFlag;
    TastePreference preference;
    EditText nameEdit;
    TextView countText;

    private FlowLayout flowLayout;
    /**
     * Null until setupTags runs with a non-empty option string.
     */
    private List<String> options;
    /**
     * Keyed by option index, matching each button's id.
     */
    private SparseArray<Button> buttons;
    private HashMap<String, Integer> optionIndexMap;
    ArrayList<String> selected;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_preference);
        initViews();
        bindListeners();
        loadTastePreferences();
    }

    private void initViews() {
        tasteFlag = getIntent().getIntExtra("tasteFlag", 0);
        selected = new ArrayList<>();

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("口味偏好");
        nameEdit = (EditText) findViewById(R.id.name_edt);
        countText = (TextView) findViewById(R.id.txt_num);
        flowLayout = (FlowLayout) findViewById(R.id.choosable_items);
    }

    private void bindListeners() {
        nameEdit.addTextChangedListener(new TasteTextWatcher(this));
    }

    final void updateSelection(String currentText) {
        // The loop walks over a copy, so removing from selected while iterating does not throw
        // ConcurrentModificationException.
        for (String word : new ArrayList<String>(selected)) {
            // Matching is by substring: with options "hot" and "hotpot", the text "hotpot" selects
            // both.
            if (!currentText.contains(word)) {
                selected.remove(word);
                buttons.get(options.indexOf(word)).setSelected(false);
            }
        }
        if (options != null) {
            for (String word : options) {
                if (!selected.contains(word) && currentText.contains(word)) {
                    selected.add(word);
                    buttons.get(options.indexOf(word)).setSelected(true);
                }
            }
        }
    }

    /**
     * Nothing is built when tasteStr is empty, so options and buttons stay null in that case.
     */
    final void setupTags(String currentText, String tasteStr) {
        if (!TextUtils.isEmpty(tasteStr)) {
            String selectedStr = "";
            if (!TextUtils.isEmpty(currentText)) {
                selectedStr = currentText;
            }
            // The current text is appended to whatever the field already holds, which triggers the
            // text watcher.
            appendTaste(selectedStr);
            // Arrays.asList gives a fixed-size list; "a,,b" splits into "a", "" and "b", while
            // trailing empty items are dropped by split.
            options = Arrays.asList(tasteStr.split(","));
            buttons = new SparseArray<>();
            Button button;
            int size = options.size();
            // One params object is shared by every button, so all tags get the same 5dp margins.
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtil.dpToPx(5.0F), DisplayUtil.dpToPx(5.0F), DisplayUtil.dpToPx(5.0F), DisplayUtil.dpToPx(5.0F));
            ColorStateList colors = getResources().getColorStateList(R.color.taste_preference_txt_selector);
            int textSize = DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt14));
            for (int i = 0; i < size; i++) {
                button = createTagButton(options.get(i), params, colors, textSize);
                // An option is preselected when it occurs anywhere in the current text, using the
                // same substring rule as updateSelection.
                if (!TextUtils.isEmpty(selectedStr) && selectedStr.contains(options.get(i))) {
                    button.setSelected(true);
                    selected.add(options.get(i));
                }
                // The id equals the option index, which is also the key used in buttons.
                button.setId(i);
                button.setOnClickListener(new TastePreferenceClickListener(this));
                buttons.put(i, button);
                flowLayout.addView(button);
            }
        }
    }


    private Button createTagButton(String options, FlowLayout.LayoutParams params, ColorStateList colors, int textSize) {
        Button button = new Button(this);
        button.setBackgroundResource(R.drawable.taste_preference_selector);
        button.setTextColor(colors);
        button.setText(options);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        button.setLayoutParams(params);
        return button;
    }

    private void loadTastePreferences() {
        // Without a login nothing is fetched and no tags are built.
        if (!AppUtils.checkLoginOrPrompt(this)) {
            return;
        }

        if (tasteFlag > 0) {
            showLoading("");
        }

        StringBuffer urlBuilder = new StringBuffer("http://api.supperclub.example/mobile/apiv2")
                .append("/user/tastePreferences/get");
        HashMap<String, String> params = new HashMap<>();
        String token = MyApplication.getInstance().getToken();
        params.put("token", token);
        call = HttpUtils.postEncodedMap(urlBuilder.toString(), params);
        call.enqueue(new TastePreferenceCallback(this));
    }

    /**
     * The text is sent as typed, so separators between tastes are whatever the user entered.
     */
    private void saveTastePreferences(String tastes) {
        if (!AppUtils.checkLoginOrPrompt(this)) {
            return;
        }
        showLoading("");
        StringBuffer urlBuilder = new StringBuffer("http://api.supperclub.example/mobile/apiv2")
                .append("/user/tastePreferences/update");
        HashMap<String, String> params = new HashMap<>();
        String token = MyApplication.getInstance().getToken();
        params.put("token", token);
        params.put("tastePreferences", tastes);
        call = HttpUtils.postEncodedMap(urlBuilder.toString(), params);
        call.enqueue(new TastePreferenceSaveCallback(this));
    }

    final void removeTaste(String word) {
        String tastes = nameEdit.getText().toString().trim();
        // A copy of the word with a leading space is removed first, then any remaining
        // occurrences; removing "hot" turns "sweet hot sour" into "sweet sour", but also turns
        // "hotpot" into "pot".
        String formatTaste = tastes.replace(" " + word, "").replace(word, "");
        nameEdit.setText(formatTaste);
    }

    final void appendTaste(String word) {
        String tastes = nameEdit.getText().toString().trim();
        // No separator is added, so appending "hot" to "sweet" gives "sweethot", which still
        // substring-matches both options.
        String formatTaste = tastes + word;
        nameEdit.setText(formatTaste);
    }

    public void onClick(View v) {
        String tastes = nameEdit.getText().toString().trim();
        saveTastePreferences(tastes);
    }

    final void returnToRegister() {
        // The registration activity class is passed to finishActivities before this screen closes.
        MyApplication.getInstance().finishActivities(new Class[]{RegisterPersonMsgActivity.class});
        finish();
    }

    /**
     * Any pending request is cancelled whenever the screen closes, whether by back navigation or
     * by returnToRegister.
     */
    @Override
    public void finish() {
        super.finish();
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
