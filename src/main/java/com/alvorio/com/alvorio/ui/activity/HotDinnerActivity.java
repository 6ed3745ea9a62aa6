/*
 * Lists popular dinners for one index entry and opens a dinner's detail page when a row is tapped.
 * It reuses the cook-list layout and follows the same steps as CookersActivity: the title and
 * index id come from the intent, and the id is joined to the dinner-list URL. HotDinnerCallback
 * receives this activity for the asynchronous reply. No loading indicator is shown before the
 * request.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.HotDinnerAdapter;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class HotDinnerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView cooker_listView;
    private HotDinnerAdapter adapter;
    private String indexID;
    List<HotDinnerData> dinners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_cookers);
        // initView sets indexID before getDinnerData builds the URL from it.
        initView();
        getDinnerData();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        indexID = getIntent().getStringExtra("indexID");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(title);
        cooker_listView = (ListView) findViewById(R.id.cooker_listView);
        cooker_listView.setOnItemClickListener(this);
    }

    void setupAdapter() {
        adapter = new HotDinnerAdapter(HotDinnerActivity.this,dinners);
        cooker_listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the dinner's id is passed on, as the dinnerId extra.
        String selectId = dinners.get(position).id;
        startActivity(new Intent(this,DinnerDetailActivity.class).putExtra("dinnerId",selectId));
    }

    /**
     * 饭局榜数据
     */
    private void getDinnerData() {
        // The id is joined to the path before append, so for indexID "3" the path becomes
        // /index/dinnerList/3.
        StringBuffer strBuffer = new StringBuffer("http://api.dinnerhost.example/mobile/api").append("/index/dinnerList/"+ indexID);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new HotDinnerCallback(this));
    }
}
