/*
 * Shows the shop management screen with the share button hidden; createChelf, whose View parameter
 * suits a layout click handler, opens CreateChelfPersonMsgActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

public class CreateChelfMainActivity extends BaseSwipeBackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only asks the VM for a collection.
		System.gc();
		setContentView(R.layout.activity_create_chelf_main);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.share).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText("店铺管理");
	}

	public void createChelf(View view) {
		startActivity(new Intent(getBaseContext(), CreateChelfPersonMsgActivity.class));
	}

}
