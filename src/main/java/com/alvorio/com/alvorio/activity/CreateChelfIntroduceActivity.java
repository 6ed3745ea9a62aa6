/*
 * Edits the shop introduction on its own screen: text passed in the "intro" extra is shown, a
 * counter tracks its length, and a click returns the current text under "introduce" with
 * RESULT_OK.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.BaseActivity;
import com.alvorio.com.alvorio.utils.AppUtils;

public class CreateChelfIntroduceActivity extends BaseActivity{

    private EditText introduceEdt;
    private TextView introductTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_introduce);
        initView();
        initListener();
        // initData runs after initListener so the prefilled text also sets the counter.
        initData();
    }

    private void initView(){
        introduceEdt = (EditText) findViewById(R.id.introduce_edt);
        introductTv = (TextView) findViewById(R.id.introduce_tv);
    }

    private void initListener(){
        introduceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the text's length with a fixed suffix, so 12 characters display as
                // 12 followed by that suffix.
                introductTv.setText(s.length() + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData(){
        introduceEdt.setText(getIntent().getStringExtra("intro"));
    }

    /**
     * Any click handled here saves and closes, whatever the view, so the caller gets RESULT_OK and
     * the text, even an empty one.
     */
    public void onClick(View v) {
        AppUtils.hideKeyboard(getBaseContext(), introduceEdt);
        Intent intent = new Intent();
        intent.putExtra("introduce", introduceEdt.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
