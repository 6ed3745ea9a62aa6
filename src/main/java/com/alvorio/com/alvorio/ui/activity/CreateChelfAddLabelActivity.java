/*
 * Keeps an editable copy of the incoming labels in labels, shown through LabelAdapter. Labels are
 * added here and removed through LabelRemoveListener, which holds this activity. The list is
 * returned only through the next button; leaving any other way sets no result.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.LabelAdapter;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Label editor: takes the "labels" extra, lets labels be added and removed, and returns them
 * under the same key.
 */
public class CreateChelfAddLabelActivity extends BaseSwipeBackActivity {

    /**
     * Package-visible so LabelRemoveListener can reach it together with labelAdapter.
     */
    ArrayList<String> labels;
    LabelAdapter labelAdapter;
    private EditText labelEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_add_label);
        ((TextView) findViewById(R.id.title)).setText("添加标签");
        labelEdit = (EditText) findViewById(R.id.add_label_edt);
        // Filled from the extra rather than taken as is, and a missing extra starts the list
        // empty.
        labels = new ArrayList<>();
        ArrayList<String> old = getIntent().getStringArrayListExtra("labels");
        if (old != null) {
            labels.addAll(old);
        }
        labelAdapter = new LabelAdapter(getBaseContext(), labels);
        labelAdapter.setListener(new LabelRemoveListener(this));
        ((ListView) findViewById(R.id.label_lv)).setAdapter(labelAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_label_btn:
                String label = labelEdit.getText().toString().trim();
                // Checked after trimming, so " spicy " is rejected as a duplicate when "spicy" is
                // already in the list.
                if (TextUtils.isEmpty(label)) {
                    ToastUtils.showToast(MyApplication.getInstance(), "标签不能为空", Toast.LENGTH_SHORT);
                } else if (labels.contains(label)) {
                    ToastUtils.showToast(MyApplication.getInstance(), "标签已存在", Toast.LENGTH_SHORT);
                } else {
                    labels.add(label);
                    labelAdapter.notifyDataSetChanged();
                    // The field is cleared only when a label was added, so a rejected label can
                    // still be corrected.
                    labelEdit.setText("");
                }
                break;
            case R.id.next_btn:
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("labels", labels));
                finish();
                break;
        }
    }
}
