/*
 * Shop management entry screen: it hides the share control, sets the title and starts the
 * personal-details step of shop creation; CreateChelfDataActivity finishes it once a shop is
 * created.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

public class CreateChelfMainActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_main);
        initView();
    }

    private void initView(){
        findViewById(R.id.share).setVisibility(View.GONE);
        ((TextView)(findViewById(R.id.title))).setText("店铺管理");
    }

    public void createChelf(View v){
        startActivity(new Intent(getBaseContext(), CreateChelfPersonMsgActivity.class));
    }
}
