/*
 * Edits the title and content of a single dinner menu item and returns it to the caller. It saves
 * only when both fields are non-blank after trimming.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerMenuBean;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.Utils;

/**
 * 
 * 添加菜单项页面
 * @title: CreateDinnerAddMenuItemActivity
 * @package com.alvorio.com.alvorio.activity
 */
public class CreateDinnerAddMenuItemActivity extends BaseActivity {
	private EditText titleEdt, contentEdt;
	private DinnerMenuBean dinnerMenuBean;
	private boolean isEdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_dinner_add_menu_item);
		initView();
		initData();
	}

	private void initView() {
		// The "menuItem" extra must be non-null, because initData calls its getters without a
		// check.
		dinnerMenuBean = (DinnerMenuBean) getIntent().getSerializableExtra("menuItem");
		isEdt = getIntent().getBooleanExtra("isEdt", false);
		titleEdt = (EditText) findViewById(R.id.menu_title_edt);
		contentEdt = (EditText) findViewById(R.id.menu_content_edt);
	}

	private void initData() {
		titleEdt.setText(dinnerMenuBean.getTitle());
		contentEdt.setText(dinnerMenuBean.getContent());
	}

	public void onClick(View view) {
		// 保存菜单
		//隐藏键盘
		Utils.hideKeyBoard(getBaseContext(),titleEdt);
		// The title is checked and written into the bean before the content is checked. With empty
		// content the bean keeps the new title, but no result is sent.
		String title = titleEdt.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			UIUtils.showToast(getBaseContext(), "菜单标题不能为空", Toast.LENGTH_SHORT);
		} else {
			dinnerMenuBean.setTitle(title);
			String content = contentEdt.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				UIUtils.showToast(getBaseContext(), "菜单内容不能为空", Toast.LENGTH_SHORT);
			} else {
				dinnerMenuBean.setContent(content);
				Intent intent = new Intent();
				intent.putExtra("menuItem", dinnerMenuBean);
				// The "isEdt" flag is returned unchanged, so the caller can tell an edit of an
				// existing item from a new one.
				intent.putExtra("isEdt", isEdt);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
