/*
 * Final step of chef setup. On creation it sends the local user-changed broadcast so listeners
 * refresh, and either button finishes every activity from MyApplication's list, records current
 * version 1, and opens ChelfMainActivity, adding "flag" 2 when the user chooses to create a
 * dinner.
 */
package com.alvorio.com.alvorio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

/**
 * 创建厨师--创建成功的页面
 */
public class CreateChelfSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_success);
        ((TextView)findViewById(R.id.title)).setText("个人资料(3/3)");
        Intent intent = new Intent("com.alvorio.alterUser");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.later_dinner_btn:
                //之后再说
                startChelfMain(false);
                break;
            case R.id.create_dinner_btn:
                //创建饭局
                startChelfMain(true);
                break;
            default:
                break;
        }
    }

    private void startChelfMain(boolean isCreate) {
        // Closes each activity in the application's list before the main screen starts.
        for (Activity activity : MyApplication.getInstance().getAllAtys()) {
            activity.finish();
        }
        UserInfoUtils.getInstance(MyApplication.getInstance()).setCurrentVersion(1);
        Intent intent = new Intent(getBaseContext(), ChelfMainActivity.class);
        if (isCreate) {
            intent.putExtra("flag", 2);
        }
        startActivity(intent);
    }
}
