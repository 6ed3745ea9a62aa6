/*
 * Edits the title and content of one DinnerMenuBean passed in the "menuItem" extra and returns it
 * to the caller. onCreate reads the bean and the "isEdt" flag and fills both fields. onClick
 * validates both trimmed texts, writes them into the bean and sends it back with the flag
 * unchanged, so the caller can tell an edit from a new item.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerMenuBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

public class CreateDinnerAddMenuItemActivity extends BaseSwipeBackActivity{

    private EditText titleEdit;
    private EditText contentEdit;
    private DinnerMenuBean menuItem;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_menu_item);
        initViews();
        fillData();
    }

    private void initViews() {
        // The caller must pass "menuItem", because fillData reads from it directly.
        menuItem = (DinnerMenuBean)getIntent().getSerializableExtra("menuItem");
        isEdit = getIntent().getBooleanExtra("isEdt", false);
        titleEdit = (EditText)findViewById(R.id.menu_title_edt);
        contentEdit = (EditText)findViewById(R.id.menu_content_edt);
    }

    private void fillData(){
        titleEdit.setText(menuItem.getTitle());
        contentEdit.setText(menuItem.getContent());
    }

    public void onClick(View view){
        AppUtils.hideKeyboard(getBaseContext(), titleEdit);
        String title = titleEdit.getText().toString().trim();
        // Each failed check shows a toast and returns with no result. A valid title is already
        // stored in the bean even when the content check then fails.
        if(TextUtils.isEmpty(title)){
            ToastUtils.showToast(MyApplication.getInstance(), "菜单标题不能为空", Toast.LENGTH_SHORT);
            return;
        }else{
            menuItem.setTitle(title);
        }

        String content = contentEdit.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast(MyApplication.getInstance(), "菜单内容不能为空", Toast.LENGTH_SHORT);
            return;
        }else{
            menuItem.setContent(content);
        }

        Intent intent = new Intent();
        intent.putExtra("menuItem", menuItem);
        intent.putExtra("isEdt", isEdit);
        setResult(RESULT_OK, intent);
        finish();
    }
}
