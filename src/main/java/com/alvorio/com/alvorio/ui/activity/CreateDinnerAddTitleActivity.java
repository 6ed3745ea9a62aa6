/*
 * Edits a dinner's title, introduction and tags, then posts them to the server. The
 * ChefDinnerDetailDataBean from the "chefDinner" extra seeds the fields, and labels holds the tags
 * shown as text chips in the FlowLayout. Any click other than next_btn opens
 * CreateChelfAddLabelActivity with request code 1, and its result replaces labels. The next button
 * runs submit, which checks each field in order, writes it into the bean and calls updateBaseInfo;
 * AddTitleCallback receives the reply.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateDinnerAddTitleActivity extends BaseSwipeBackActivity{

    ChefDinnerDetailDataBean chefDinner;
    private EditText nameEdit;
    private EditText introduceEdit;
    private FlowLayout labelLayout;
    private ArrayList<String> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_title);
        initViews();
        fillData();
    }

    public void onClick(View view){
        if(R.id.next_btn == view.getId()){
            submit();
        }else{
            startActivityForResult(new Intent(getBaseContext(), CreateChelfAddLabelActivity.class).putStringArrayListExtra("labels",labels), 1);
        }
    }

    private void initViews() {
        chefDinner = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        // labels is a new list filled from the bean's tags, so clearing it in onActivityResult
        // leaves the bean's own list as it was until submit calls setLocalTags.
        labels = new ArrayList<>();
        ArrayList<String> tempLabels = chefDinner.getLocalTags();
        if(tempLabels!=null && tempLabels.size() > 0){
            labels.addAll(tempLabels);
        }
        nameEdit = (EditText)findViewById(R.id.dinner_name_edt);
        introduceEdit = (EditText)findViewById(R.id.dinner_introduce_edt);
        labelLayout = (FlowLayout)findViewById(R.id.dinner_label);
    }

    private void fillData() {
        nameEdit.setText(chefDinner.getTitle());
        introduceEdit.setText(chefDinner.getIntroduce());
        refreshLabels();
    }

    private void submit(){
        // The title and introduction are used as typed, without trimming, unlike the menu and
        // traffic screens.
        String title = nameEdit.getText().toString();
        // The checks run in order: title, then introduction, then tags. An earlier valid value is
        // already written into the bean when a later check fails.
        if(TextUtils.isEmpty(title)){
            ToastUtils.showToast(MyApplication.getInstance(), "饭局标题不能为空", Toast.LENGTH_SHORT);
            return;
        }else{
            chefDinner.setTitle(title);
        }
        String introduce = introduceEdit.getText().toString();
        if(TextUtils.isEmpty(introduce)){
            ToastUtils.showToast(MyApplication.getInstance(), "饭局介绍不能为空", Toast.LENGTH_SHORT);
            return;
        }else{
            chefDinner.setIntroduce(introduce);
        }
        if(labels == null || labels.size() == 0){
            ToastUtils.showToast(MyApplication.getInstance(), "饭局标签不能为空", Toast.LENGTH_SHORT);
            return;
        }else{
            chefDinner.setLocalTags(labels);
        }
        updateBaseInfo(title, introduce);
    }

    public void updateBaseInfo(String title, String introduce ){
        // The request is sent only when the login check passes. Otherwise nothing is posted,
        // although submit has already stored the new values in the bean.
        if(AppUtils.checkLoginOrPrompt(this)){
            showLoading("");
            StringBuffer sb = new StringBuffer("http://api.supperclub.example/mobile/api")
                    .append("/dinner/store/update/dinnerBaseInfo");
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", chefDinner.getId());
            params.put("title", title);
            params.put("introduce", introduce);
            params.put("tag", labels);
            HttpUtils.postObjectMap(sb.toString(), params).enqueue(new AddTitleCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves labels unchanged. Request code 1 is the label picker started
        // from onClick.
        if(RESULT_OK == resultCode){
            if(1 == requestCode){
                labels.clear();
                // On RESULT_OK the picker must return a "labels" list, because addAll is called on
                // it directly.
                labels.addAll(data.getStringArrayListExtra("labels"));
                refreshLabels();
            }
        }
    }

    private void refreshLabels(){
        // Every chip is rebuilt from scratch, so removed labels disappear. One LayoutParams
        // instance is shared by all the chips.
        labelLayout.removeAllViews();
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10,5,10,5);
        for(String label:labels){
            TextView tv = new TextView(this);
            tv.setText(label);
            tv.setBackgroundResource(R.drawable.light_gre_full_drawable);
            tv.setTextColor(getResources().getColor(R.color.grey));
            tv.setLayoutParams(params);
            // Converts the dimension's pixel size to a dp value and applies it in sp units.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt13)));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(20,5,20,5);
            labelLayout.addView(tv);
        }
    }
}
