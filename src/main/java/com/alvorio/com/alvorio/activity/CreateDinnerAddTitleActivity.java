/*
 * Edits a dinner's title, introduction and tag list, starting from the ChefDinnerDetailDataBean
 * passed in the "chefDinner" extra. initView copies the bean's tags into a local working list, and
 * initData fills the two text fields and draws the tags. The tag button opens
 * CreateChelfAddLabelActivity under request code 1, and the "labels" list it returns replaces the
 * working list. The next button validates all three inputs, writes them into the bean and posts
 * them. On response code 200 the updated bean is returned as the "chefDinner" result and the
 * activity finishes.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础信息，修改饭局名称、介绍和标签
 */
public class CreateDinnerAddTitleActivity extends BaseActivity {
    private EditText nameEdt,introduceEdt;
    private FlowLayout labelFl;
    private ChefDinnerDetailDataBean chefDinnerDetailDataBean;
    /**
     * Working copy of the tags. It is handed to the bean only after the title and introduction
     * checks pass.
     */
    private ArrayList<String> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_title);
        // initView must run first, because initData reads the bean and the views that initView
        // assigns.
        initView();
        initData();
    }

    /**
     * The next button submits. Any other click opens the tag picker with the current tags and
     * request code 1, which onActivityResult matches.
     */
    public void onClick(View view){
        if(R.id.next_btn == view.getId()){
            alterDinner();
        }else {
            startActivityForResult(new Intent(getBaseContext(),CreateChelfAddLabelActivity.class).putStringArrayListExtra("labels",tags),1);
        }
    }

    private void initView(){
        // The caller must pass the dinner in the "chefDinner" extra, because the bean is
        // dereferenced two lines below.
        chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        tags = new ArrayList<>();
        // A null or empty tag list leaves tags empty rather than null, so the later size checks
        // and showTags never meet a null list.
        ArrayList<String> tempLabels = chefDinnerDetailDataBean.getLocalTags();
        if(tempLabels != null && tempLabels.size() > 0){
            tags.addAll(tempLabels);
        }
        nameEdt = (EditText) findViewById(R.id.dinner_name_edt);
        introduceEdt = (EditText) findViewById(R.id.dinner_introduce_edt);
        labelFl = (FlowLayout) findViewById(R.id.dinner_label);
    }

    private void initData(){
        nameEdt.setText(chefDinnerDetailDataBean.getTitle());
        introduceEdt.setText(chefDinnerDetailDataBean.getIntroduce());
        showTags();
    }

    /**
     * Validates title, then introduction, then tags, and stops at the first empty one with its own
     * toast. Each valid value is written into the bean before the next check, so a later failure
     * leaves the earlier edits in the bean.
     */
    private void alterDinner(){
        String title = nameEdt.getText().toString();
        if(TextUtils.isEmpty(title)){
            UIUtils.showToast(getBaseContext(),"饭局标题不能为空",Toast.LENGTH_SHORT);
            return;
        }else {
            chefDinnerDetailDataBean.setTitle(title);
        }
        String introduce = introduceEdt.getText().toString();
        if (TextUtils.isEmpty(introduce)) {
            UIUtils.showToast(getBaseContext(),"饭局介绍不能为空",Toast.LENGTH_SHORT);
            return;
        }else{
            chefDinnerDetailDataBean.setIntroduce(introduce);
        }

        if(tags == null || tags.size() == 0){
            UIUtils.showToast(getBaseContext(),"饭局标签不能为空",Toast.LENGTH_SHORT);
            return;
        }else{
            chefDinnerDetailDataBean.setLocalTags(tags);
        }

        alterDinnerTitle(title,introduce);
    }

    /**
     * Posts the token, dinner id, title, introduction and the tag list under the key "tag". The
     * request runs asynchronously, and both callbacks switch to the UI thread before they touch
     * the dialog or views.
     */
    public void alterDinnerTitle(String name,String introduce) {
        showDialog("");
        StringBuffer strBuffer = new StringBuffer("https://api.dinner.example/mobile/api")
                .append("/dinner/store/update/dinnerBaseInfo");
        final Map<String, Object> dataMap = new HashMap();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("dinnerId", chefDinnerDetailDataBean.getId());
        dataMap.put("title",name);
        dataMap.put("introduce",introduce);
        dataMap.put("tag",tags);

        Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp calls back on a worker thread, so the dialog and toast work is posted to
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is parsed on the worker thread, and only the parsed result crosses to
                // the UI thread.
                final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null parse result only closes the dialog, which leaves the screen open
                        // with no message.
                        if (null != baseBean) {
                            int code = baseBean.getCode();
                            // Only code 200 counts as success. The bean already holds the new
                            // values and goes back to the caller.
                            if (200 == code) {
                                Intent intent = new Intent();
                                intent.putExtra("chefDinner",chefDinnerDetailDataBean);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else{
                                UIUtils.showToast(getBaseContext(),baseBean.getMsg(),Toast.LENGTH_SHORT);
                            }
                        }

                    }
                });
            }
        });

    }

        /**
         * Request code 1 is the tag picker. Its "labels" list replaces the working tags in place,
         * keeping the same list object, and the tag views are rebuilt. A cancelled picker keeps
         * the old tags.
         */
        @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK == resultCode){
            switch (requestCode){
                case 1:
                    tags.clear();
                    tags.addAll(data.getStringArrayListExtra("labels"));
                    showTags();
                    break;
            }
        }
    }
    /**
     * Rebuilds the tag row from scratch on each call. It clears the FlowLayout and adds one
     * centred, grey-backed TextView per tag, and all of them share one LayoutParams with 10px side
     * margins and 5px top and bottom margins.
     */
    private void showTags(){
        labelFl.removeAllViews();
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5	, 10, 5);
        for(String tag : tags) {
            TextView tv = new TextView(this);
            tv.setText(tag);
            tv.setBackgroundResource(R.drawable.light_grey_full_drawable);
            tv.setTextColor(Color.BLACK);
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(20,5,20,5);
            labelFl.addView(tv);
        }
    }
}
