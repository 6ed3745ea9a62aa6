/*
 * Final step of a three-step profile flow. On creation it sends a local broadcast with action
 * "com.alvorio.alterUser". Both buttons finish every activity the application has recorded, set
 * the current version in UserPrefs to 1, and open ChelfMainActivity. Only the create-dinner button
 * adds the extra flag=2 to that intent.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.UserPrefs;

public class CreateChelfSuccessActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_success);
        ((TextView) findViewById(R.id.title)).setText("个人资料"+"(3/3)");

        Intent intent = new Intent("com.alvorio.alterUser");
        // LocalBroadcastManager delivers this only to receivers registered inside this app
        // process, not to other apps.
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.later_dinner_btn:
                navigateToMain(false);
                break;
            case R.id.create_dinner_btn:
                navigateToMain(true);
                break;
            default:
                break;
        }
    }

    private void navigateToMain(boolean createDinner) {
        // 关闭已记录的所有Activity
        for (Activity activity : MyApplication.getInstance().getActivities()) {
            activity.finish();
        }
        UserPrefs.getInstance(MyApplication.getInstance()).setCurrentVersion(1);
        Intent intent = new Intent(getBaseContext(), ChelfMainActivity.class);
        if (createDinner) {
            intent.putExtra("flag", 2);
        }
        startActivity(intent);
    }
}
